// Stand-in for Google Play services' LocationRequest: the wanted update intervals and priority.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval = 3600000;
    long fastestInterval = 600000;
    int priority = 102;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int value) {
        priority = value;
        return this;
    }

    /** The interval the fused client asks Android's LocationManager for. */
    public long getInterval() {
        return interval;
    }
}
