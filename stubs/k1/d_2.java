// Stand-in for Google Play services' location callback; the app overrides b.
package k1;

import com.google.android.gms.location.LocationResult;

public abstract class d_2 {
    public void b(LocationResult result) {
    }
}
