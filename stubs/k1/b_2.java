// Stand-in for Google Play services' fused location client (a device service): it hands on to
// Android's LocationManager, GPS provider, and passes each location on in a LocationResult.
package k1;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import s1.i_2;

public final class b_2 {
    private final LocationManager locationManager;
    private final Map<d_2, LocationListener> listeners = new HashMap<>();

    b_2(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public i_2 c(LocationRequest request, final d_2 callback, Looper looper) {
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                callback.b(new LocationResult(Collections.singletonList(location)));
            }
        };
        listeners.put(callback, listener);
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0, listener, looper);
        return i_2.completed(null, null);
    }

    public i_2 b(d_2 callback) {
        LocationListener listener = listeners.remove(callback);
        if (listener != null) {
            locationManager.removeUpdates(listener);
        }
        return i_2.completed(null, null);
    }
}
