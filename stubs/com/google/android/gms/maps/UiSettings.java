// Stand-in for Google Maps' UI settings: each switch is only kept.
package com.google.android.gms.maps;

public final class UiSettings {
    /**
     * Unlike Google Maps' UiSettings, this class has no getters such as isCompassEnabled, so the
     * stored switches cannot be read back.
     */
    private final boolean[] enabled = new boolean[6];

    public void setCompassEnabled(boolean on) {
        enabled[0] = on;
    }

    public void setMapToolbarEnabled(boolean on) {
        enabled[1] = on;
    }

    public void setMyLocationButtonEnabled(boolean on) {
        enabled[2] = on;
    }

    public void setRotateGesturesEnabled(boolean on) {
        enabled[3] = on;
    }

    public void setZoomControlsEnabled(boolean on) {
        enabled[4] = on;
    }

    public void setZoomGesturesEnabled(boolean on) {
        enabled[5] = on;
    }
}
