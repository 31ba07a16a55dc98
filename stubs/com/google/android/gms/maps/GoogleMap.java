// Stand-in for Google Maps' map (a renderer that can't be had here): it keeps markers, camera,
// map type and listeners as state, draws nothing, and lets the host tap the map or a marker.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    /** Info-window adapter: the whole window, or else its contents. */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /** Map-click listener. */
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    /** Marker-click listener: true when it has handled the tap. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    /** Called when an animated camera move has ended. */
    public interface CancelableCallback {
        void onFinish();
    }

    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private int mapType = 1;
    private boolean traffic;
    private boolean indoor;
    private boolean buildings;
    private boolean myLocation;
    private final int[] padding = new int[4];
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener clickListener;
    private OnMarkerClickListener markerClickListener;
    private Marker infoWindowMarker;
    private View infoWindow;

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options.getPosition());
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    public void clear() {
        markers.clear();
        infoWindowMarker = null;
        infoWindow = null;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setTrafficEnabled(boolean enabled) {
        traffic = enabled;
    }

    public void setIndoorEnabled(boolean enabled) {
        indoor = enabled;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocation = enabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildings = enabled;
    }

    /** Shows the marker's info window through the adapter, as the real map does. */
    public void showInfoWindow(Marker marker) {
        View view = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (view == null && infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoContents(marker);
        }
        infoWindowMarker = marker;
        infoWindow = view;
    }

    public void hideInfoWindow(Marker marker) {
        if (infoWindowMarker == marker) {
            infoWindowMarker = null;
            infoWindow = null;
        }
    }

    // Host side: the user's finger and what the screen would show.

    public void tap(LatLng latLng) {
        if (clickListener != null) {
            clickListener.onMapClick(latLng);
        }
    }

    public void tapMarker(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            marker.showInfoWindow();
        }
    }

    public List<Marker> getMarkers() {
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
