package intrinsics;

/**
 * Marks a call that leaves some arguments to their defaults; it carries nothing.
 */
public final class DefaultMarker {
    private DefaultMarker() {
    }
}
