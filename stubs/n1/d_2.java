// Stand-in for Google Maps' marker.
package n1;

import com.google.android.gms.maps.model.LatLng;

import l1.c_2;

public final class d_2 {
    private final c_2 map;
    private final LatLng position;

    public d_2(c_2 map, LatLng position) {
        this.map = map;
        this.position = position;
    }

    public LatLng a() {
        return position;
    }

    /** Shows this marker's info window. */
    public void b() {
        map.showInfoWindow(this);
    }

    /** Hides this marker's info window. */
    public void c() {
        map.hideInfoWindow(this);
    }
}
