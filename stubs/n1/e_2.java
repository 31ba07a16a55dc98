// Stand-in for Google Maps' marker options.
package n1;

import com.google.android.gms.maps.model.LatLng;

public final class e_2 {
    private LatLng position;

    public e_2 q(LatLng latLng) {
        position = latLng;
        return this;
    }

    public LatLng position() {
        return position;
    }
}
