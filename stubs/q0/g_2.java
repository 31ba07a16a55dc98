// Stand-in for the ad SDK's ad request and its builder.
package q0;

public final class g_2 {
    private g_2() {
    }

    public static final class a_2 {
        public g_2 g() {
            return new g_2();
        }
    }
}
