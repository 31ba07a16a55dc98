// Stand-in for Google Maps' marker.
package com.google.android.gms.maps.model;

import com.google.android.gms.maps.GoogleMap;

public final class Marker {
    private final GoogleMap map;
    private final LatLng position;

    public Marker(GoogleMap map, LatLng position) {
        this.map = map;
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    /** Shows this marker's info window. */
    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    /** Hides this marker's info window. */
    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }
}
