// Stand-in for Google Maps' camera updates: a target, a zoom, or both.
package l1;

import com.google.android.gms.maps.model.LatLng;

public final class b_2 {
    final LatLng target;
    final Float zoom;

    private b_2(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static b_2 a(LatLng latLng) {
        return new b_2(latLng, null);
    }

    public static b_2 b(LatLng latLng, float zoom) {
        return new b_2(latLng, zoom);
    }

    public static b_2 c(float zoom) {
        return new b_2(null, zoom);
    }
}
