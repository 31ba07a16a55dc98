// Stand-in for Google Play services' location-settings response.
package com.google.android.gms.location;

public final class LocationSettingsResponse {
}
