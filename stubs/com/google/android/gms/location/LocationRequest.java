// Stand-in for Google Play services' LocationRequest: the wanted update intervals and priority.
package com.google.android.gms.location;

public final class LocationRequest {
    long interval = 3600000;
    long fastestInterval = 600000;
    int priority = 102;

    public LocationRequest q(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest p(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest r(int value) {
        priority = value;
        return this;
    }

    /** The interval the fused client asks Android's LocationManager for. */
    public long getInterval() {
        return interval;
    }
}
