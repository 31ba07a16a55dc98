// Stand-in for Google Maps' map (a renderer that can't be had here): it keeps markers, camera,
// map type and listeners as state, draws nothing, and lets the host tap the map or a marker.
package l1;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    /** Info-window adapter: a(marker) the whole window, b(marker) its contents. */
    public interface b_2 {
        View a(n1.d_2 marker);

        View b(n1.d_2 marker);
    }

    /** Map-click listener. */
    public interface c_3 {
        void a(LatLng latLng);
    }

    /** Marker-click listener: true when it has handled the tap. */
    public interface d_2 {
        boolean a(n1.d_2 marker);
    }

    /** Called when an animated camera move has ended. */
    public interface a_2 {
        void a();
    }

    private final List<n1.d_2> markers = new ArrayList<>();
    private final i_2 uiSettings = new i_2();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private int mapType = 1;
    private boolean traffic;
    private boolean indoor;
    private boolean buildings;
    private boolean myLocation;
    private final int[] padding = new int[4];
    private b_2 infoWindowAdapter;
    private c_3 clickListener;
    private d_2 markerClickListener;
    private n1.d_2 infoWindowMarker;
    private View infoWindow;

    public n1.d_2 a(n1.e_2 options) {
        n1.d_2 marker = new n1.d_2(this, options.position());
        markers.add(marker);
        return marker;
    }

    public void b(l1.b_2 update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
    }

    public void c(l1.b_2 update, int durationMs, a_2 callback) {
        b(update);
        if (callback != null) {
            callback.a();
        }
    }

    public void d() {
        markers.clear();
        infoWindowMarker = null;
        infoWindow = null;
    }

    public i_2 e() {
        return uiSettings;
    }

    public void f(boolean enabled) {
        traffic = enabled;
    }

    public void g(boolean enabled) {
        indoor = enabled;
    }

    public void h(b_2 adapter) {
        infoWindowAdapter = adapter;
    }

    public void i(int type) {
        mapType = type;
    }

    public void j(boolean enabled) {
        myLocation = enabled;
    }

    public void k(c_3 listener) {
        clickListener = listener;
    }

    public void l(d_2 listener) {
        markerClickListener = listener;
    }

    public void m(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public void n(boolean enabled) {
        buildings = enabled;
    }

    /** Shows the marker's info window through the adapter, as the real map does. */
    public void showInfoWindow(n1.d_2 marker) {
        View view = infoWindowAdapter == null ? null : infoWindowAdapter.a(marker);
        if (view == null && infoWindowAdapter != null) {
            view = infoWindowAdapter.b(marker);
        }
        infoWindowMarker = marker;
        infoWindow = view;
    }

    public void hideInfoWindow(n1.d_2 marker) {
        if (infoWindowMarker == marker) {
            infoWindowMarker = null;
            infoWindow = null;
        }
    }

    // Host side: the user's finger and what the screen would show.

    public void tap(LatLng latLng) {
        if (clickListener != null) {
            clickListener.a(latLng);
        }
    }

    public void tapMarker(n1.d_2 marker) {
        if (markerClickListener == null || !markerClickListener.a(marker)) {
            marker.b();
        }
    }

    public List<n1.d_2> getMarkers() {
        return markers;
    }

    public LatLng getCameraTarget() {
        return target;
    }

    public float getZoom() {
        return zoom;
    }

    public int getMapType() {
        return mapType;
    }

    public boolean isMyLocationEnabled() {
        return myLocation;
    }

    /** The info window now shown, or null. */
    public View getInfoWindow() {
        return infoWindow;
    }
}
