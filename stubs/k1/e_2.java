// Stand-in for Google Play services' LocationServices: the fused and settings clients.
package k1;

import android.app.Activity;

public final class e_2 {
    private e_2() {
    }

    public static b_2 a(Activity activity) {
        return new b_2(activity);
    }

    public static k_2 b(Activity activity) {
        return new k_2(activity);
    }
}
