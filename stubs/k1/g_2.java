// Stand-in for Google Play services' location-settings response.
package k1;

public final class g_2 {
}
