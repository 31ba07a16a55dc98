/*
 * Holds a single static, non-final integer resource identifier.
 */
package res.ids;

public abstract class ResourceIds {
    public static int resourceId = 2131296845;
}
