// Stand-in for Google Maps' LatLng: a latitude (e) and a longitude (f) in degrees.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double e;
    public final double f;

    public LatLng(double latitude, double longitude) {
        this.e = latitude;
        this.f = longitude;
    }
}
