// Stand-in for the ad SDK's initialization status.
package w0;

public final class b_2 {
}
