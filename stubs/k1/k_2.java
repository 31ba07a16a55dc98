// Stand-in for Google Play services' location-settings client: it reads Android's own location
// switch and GPS provider.
package k1;

import android.content.Context;
import android.location.LocationManager;

import s1.i_2;

public final class k_2 {
    private final LocationManager locationManager;

    k_2(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public i_2 d(f_2 request) {
        if (!locationManager.isLocationEnabled()) {
            // RESOLUTION_REQUIRED: the user can switch location on.
            return i_2.completed(null, new R0.g_2(6));
        }
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // SETTINGS_CHANGE_UNAVAILABLE
            return i_2.completed(null, new R0.b_2(8502));
        }
        return i_2.completed(new g_2(), null);
    }
}
