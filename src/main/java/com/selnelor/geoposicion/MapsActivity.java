/*
 * Shows a map on which a single marker is placed by a map tap, an address search, a chosen
 * favourite, the saved start point or the device's location fixes. The marker's info window is
 * built in getInfoContents from the show* flags and stores the point in selectedLatLng and the row
 * TextViews; share, copy, open-in-Maps and the favourite label all read that state, after
 * buildSelection has made sure it was built. Settings and favourites are mirrored to
 * SharedPreferences, and applyPreferences turns the settings into map type, start marker and
 * flags. Location tracking runs from the location button through checkLocationSettings into
 * requestLocationUpdates, whose callback moves the marker.
 */
package com.selnelor.geoposicion;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import geo.utm.PlaceSuggestion;
import geo.utm.PlaceSuggestionAdapter;
import geo.utm.UtmCoordinates;

import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Map screen that places a marker and shows its position in decimal, DMS, UTM and MGRS. It keeps
 * favorites and settings in SharedPreferences, and onMapReady(map) receives the map and wires its
 * listeners.
 */
public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    private static final String TAG = MapsActivity.class.getSimpleName();

    /**
     * Each *Section holds one line of the share body, or stays empty when its format is hidden;
     * buildShareText empties them on every call so a format switched off leaves no stale line.
     */
    String decimalSection = "";
    String decimalLabel = "";
    String dmsSection = "";
    String dmsLabel = "";
    String utmSection = "";
    String utmLabel = "";
    String mgrsSection = "";
    String mgrsLabel = "";
    String googleMapsSection = "";
    String googleMapsLabel = "";
    String shareText;
    String shareBody = "";
    String shareSubject;
    String shareChooserTitle;
    String footerText;

    /**
     * Map-type toggles: "S" marks the button whose type is showing and "N" the others.
     * ButtonOnClick, resetButtonColors, resetMapType and applyPreferences keep at most one of them
     * at "S".
     */
    String satelliteState = "N";
    String hybridState = "N";
    String terrainState = "N";

    /**
     * Set by locationCallback from each update; showLastLocation does nothing while it is still
     * null.
     */
    private Location lastLocation;
    private LocationCallback locationCallback;
    private Boolean locationEnabled;

    /**
     * Time of the latest fix, formatted with the default locale's time format.
     */
    private String lastUpdateTime;
    private FusedLocationProviderClient fusedLocationClient;
    private SettingsClient settingsClient;
    /**
     * createLocationRequest must run before buildSettingsRequest, which wraps this request into
     * settingsRequest for checkLocationSettings.
     */
    private LocationRequest locationRequest;
    private LocationSettingsRequest settingsRequest;
    /**
     * Null until onMapReady; every method that draws markers or changes the camera needs it set.
     */
    private GoogleMap googleMap;

    /**
     * Null until an info window has been built for a marker, and again once the markers are
     * removed to place new ones.
     */
    LatLng selectedLatLng;


    /**
     * Looked up again each time the settings dialog is shown, since the dialog's content view is
     * replaced in between.
     */
    private CheckBox decimalCheck;
    private CheckBox dmsCheck;
    private CheckBox utmCheck;
    private CheckBox mgrsCheck;
    private CheckBox googleMapsCheck;

    /**
     * Boxed flags that stay null until applyPreferences runs, so getInfoContents and
     * buildShareText need applyPreferences first; unboxing a null one in an if throws
     * NullPointerException.
     */
    Boolean showDecimal;
    Boolean showDms;
    Boolean showUtm;
    Boolean showMgrs;
    Boolean showGoogleMaps;


    private DelayAutoCompleteTextView searchBox;
    /**
     * Passed to setThreshold: suggestions are asked for once this many characters have been typed.
     */
    private Integer autoCompleteThreshold = 2;
    private ImageView clearSearchButton;

    /**
     * Rebound to the views of each newly inflated info window, so they always point at the latest
     * one; buildShareText and shareText read their text.
     */
    TextView coordsText;
    TextView dmsText;
    TextView utmText;
    TextView mgrsText;

    TableRow coordsRow;
    TableRow dmsRow;
    TableRow utmRow;
    TableRow mgrsRow;

    Button satelliteButton;
    Button hybridButton;
    Button terrainButton;
    ImageButton zoomButton;
    ImageButton locationButton;

    /**
     * "MyPrefConfig" holds the settings keys LatConfig, LonConfig, ZoomConfig, MapaConfig,
     * MapaConfigPos, the five format flags and FicheroConfig; the one editor is kept and reused
     * for every save.
     */
    SharedPreferences configPrefs;
    SharedPreferences.Editor configEditor;

    /**
     * "MyPref" holds the favourites: "Contador" is the count and "Decimal_<i>" the i-th entry as
     * "label\nlat, lng".
     */
    static SharedPreferences favoritesPrefs;
    static SharedPreferences.Editor favoritesEditor;

    /**
     * One Dialog shared by the settings, about, help, changelog and label screens; each swaps its
     * content view in, so only one shows at a time and views must be looked up after
     * setContentView.
     */
    private Dialog settingsDialog;

    EditText latInput;
    EditText lngInput;
    private Spinner zoomSpinner;
    private Spinner mapTypeSpinner;
    /**
     * Map type index as applyPreferences reads it: 0 normal, 1 satellite, 2 hybrid, 3 terrain.
     */
    int mapTypePosition;
    EditText fileNameInput;

    /**
     * Entry i mirrors the "Decimal_<i>" preference as long as entries are only appended; it is
     * handed to ShowFavListActivity and parseFavorite indexes into it with the positions that come
     * back.
     */
    static ArrayList favorites;
    AlertDialog.Builder alertBuilder;

    /**
     * Null until the first placeMarker; once set, each later placeMarker clears the map before
     * adding its marker.
     */
    Marker marker = null;

    /**
     * zoomedIn picks between the two zoom levels in hacerZoom; trackingLocation records whether
     * the location button is on.
     */
    boolean zoomedIn = false;
    boolean trackingLocation = false;

    /**
     * Static copies of the folder and file settings, refreshed by applyPreferences.
     */
    static String folderName;
    static String fileName;


    // Request code for the permission request.
    int permissionRequestCode = 1;

    /**
     * Requested together in onCreate when any of them is missing.
     */
    String[] requiredPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    //callback that receives the location updates
    private void createLocationCallback() {
        // Each update stores the fix and its time and calls showLastLocation, so while tracking
        // runs every fix replaces the marker and re-centres the camera on it.
        locationCallback = new LocationCallback() {
            //we define the onLocationResult() callback that receives notifications whenever the device location changes
            //location has changed, it provides you with the new location as a Location object.
            //To receive this notification, you call requestLocationUpdates(),
            //and you receive the notification back in onLocationResult()
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                lastLocation = locationResult.getLastLocation();
                lastUpdateTime = DateFormat.getTimeInstance().format(new Date());
                showLastLocation();
            }
        };
    }

    /**
     * Returns true when every given permission is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // A null context or permission array, or an empty array, returns true without any check;
        // otherwise the first denied permission returns false at once.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private void hideKeyboard() {

        // The window token comes from the focused view; with nothing focused the keyboard is left
        // as it is.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Scales, rounds and scales back: 40.4167754 at 6 places gives factor 1000000, 40416775.4
     * rounds to 40416775 and the result is 40.416775. Math.round rounds halves up, so -1.5 at 0
     * places gives -1.0. Negative places throw IllegalArgumentException; a factor beyond long
     * range is clamped by the cast.
     */
    public static double roundCoordinate(double coordinate, int places) {
        if (places < 0) throw new IllegalArgumentException();
        long factor = (long) Math.pow(10, places);
        coordinate = coordinate * factor;
        long tmp = Math.round(coordinate);
        return (double) tmp / factor;
    }

    /**
     * Any exception in the try is printed and swallowed, so a failure in one step skips the steps
     * after it but does not end the activity.
     */
    private void setupMap() {
        googleMap.setPadding(0, 120, 0, 46);

        try {
            googleMap.setPadding(0, 120, 0, 46);
            configureUiControls();
            setBuildingsEnabled();
            configureUiSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadMapFragment() {

        // Once googleMap is assigned this method does nothing. setupMap runs here only when the
        // map is already set by the time getMapAsync returns; otherwise onMapReady runs it.
        if (googleMap == null) {
            SupportMapFragment mapFragment =
                    (SupportMapFragment) getSupportFragmentManager()
                            .findFragmentById(R.id.map);
            mapFragment.getMapAsync(this);
            if (googleMap != null) {
                setupMap();
            }
        }
    }

    /**
     * Needs locationRequest already built; the resulting settingsRequest is what
     * checkLocationSettings sends.
     */
    private void buildSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        settingsRequest = builder.build();
    }

    /**
     * Success path: if neither location permission is held it asks for fine location and resets
     * the button; otherwise it starts updates on the calling thread's looper and shows the last
     * stored fix. Failure path: RESOLUTION_REQUIRED opens the system dialog, whose OK comes back
     * through onActivityResult and calls this method again; SETTINGS_CHANGE_UNAVAILABLE only
     * reports. Other status codes take neither branch.
     */
    private void checkLocationSettings() {
        settingsClient
                .checkLocationSettings(settingsRequest)
                .addOnSuccessListener(MapsActivity.this, new OnSuccessListener<LocationSettingsResponse>() {
                    @Override
                    public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                        Log.i(TAG, "All location settings are satisfied.");
                        // Both must be denied to stop here; with coarse location alone granted,
                        // updates still start.
                        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(MapsActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 34);
                            // Updates need the permission, so this tap ends here and the next one
                            // starts them once it is granted.
                            trackingLocation = false;
                            locationButton.setImageResource(R.drawable.location_off);
                            return;
                        }
                        // All location settings are satisfied.
                        // The client can initialize location requests here.
                        //noinspection MissingPermission
                        fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
                        // lastLocation may still be the previous fix here, or null, in which case
                        // this shows nothing until the callback fires.
                        refreshLocation();
                    }
                })
                .addOnFailureListener(MapsActivity.this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // Only the two status codes below are handled.
                        int statusCode = ((ApiException) e).getStatusCode();
                        switch (statusCode) {
                            // resolution required
                            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                                Log.i(TAG, "Location settings are not satisfied. Attempting to upgrade location settings ");
                                try {
                                    // Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
                                    ResolvableApiException rae = (ResolvableApiException) e;
                                    // Request code 2 keeps the answer apart from the favourites list's 1.
                                    rae.startResolutionForResult(MapsActivity.this, 2);
                                } catch (IntentSender.SendIntentException sie) {
                                    Log.i(TAG, "PendingIntent unable to execute request.");
                                }
                                break;
                            // settings change unavailable
                            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                                String errorMessage = "Location settings are inadequate, and cannot be " +
                                        "fixed here. Fix in Settings.";
                                Log.e(TAG, errorMessage);
                                Toast.makeText(MapsActivity.this, errorMessage, Toast.LENGTH_LONG).show();
                                locationEnabled = false;
                        }

                    }


                });
    }

    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Sets the desired interval for active location updates. This interval is inexact.
        locationRequest.setInterval(10000);
        // Sets the fastest rate for active location updates. This interval is exact, and your application will never receive updates more frequently than this value
        locationRequest.setFastestInterval(5000);
        //100 (high accuracy) indicates the most precise location possible
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void refreshLocation() {
        showLastLocation();
    }

    /**
     * Turns on the map's own location layer when either permission is held, keeps its built-in
     * button off so the layout's location button stays the only control, then moves the single
     * marker to the fix and sets the found icon.
     */
    private void showLastLocation() {
        if (lastLocation != null) {

            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                // setMyLocationEnabled needs a location permission, hence the check above.
                googleMap.setMyLocationEnabled(true);

            }

            googleMap.getUiSettings().setMyLocationButtonEnabled(false);

            LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            placeMarker(latLng);
            locationButton.setImageResource(R.drawable.location_found);

        }

    }

    /**
     * Builds the current marker's info contents, without leaving its window open, when none has
     * been built since the markers were last replaced. Share, copy, Maps and the favourite label
     * read them.
     */
    private void buildSelection() {
        if (selectedLatLng == null) {
            marker.showInfoWindow();
            marker.hideInfoWindow();
        }
    }

    public void stopTracking() {
        stopLocationUpdates();
    }

    /**
     * Removal is asynchronous; locationEnabled is cleared only once the task completes.
     */
    private void stopLocationUpdates() {
        fusedLocationClient.removeLocationUpdates(locationCallback)
                .addOnCompleteListener(this, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        locationEnabled = false;
                    }
                });
    }

    /**
     * Empty fields become "0" before parsing, so an empty field counts as zero. Latitude must lie
     * in [-85, 85] inclusive and longitude strictly inside (-180, 180): 85 passes, 85.1 fails, and
     * a longitude of exactly 180 or -180 fails. A failing value shows an alert from the shared
     * builder, whose message is overwritten each time, and returns false so the caller keeps the
     * dialog open.
     */
    public boolean validateCoordinates() {
        if (latInput.getText().length() == 0) {
            latInput.setText("0");
        }
        if (lngInput.getText().length() == 0) {
            lngInput.setText("0");
        }
        float lat;
        float lng;
        try {
            lat = Float.parseFloat(latInput.getText().toString());
            lng = Float.parseFloat(lngInput.getText().toString());
        } catch (NumberFormatException e) {
            // A lone sign or dot is no number: the dialog stays open and nothing is saved.
            return false;
        }

        if ((lat > 85) || (lat < -85)) {
            alertBuilder.setMessage(getString(R.string.LatMaxMin));
            alertBuilder.setPositiveButton("OK", null);
            AlertDialog alert11 = alertBuilder.create();
            alert11.show();
            return false;
        }

        else if ((lng >= 180) || (lng <= -180)) {
            alertBuilder.setMessage(getString(R.string.LonMaxMin));
            alertBuilder.setPositiveButton("OK", null);
            AlertDialog alert11 = alertBuilder.create();
            alert11.show();
            return false;
        }
        else{
            return true;
        }

    }

    /**
     * Asks the window to keep the soft keyboard hidden; the label dialog calls it on close after
     * toggleKeyboard opened the keyboard.
     */
    public void setKeyboardAdjustPan() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Only buttons still marked "S" are recolored and unbolded. The callers rely on this to spare
     * the button they have just turned on.
     */
    public void resetButtonColors() {
        // Example: satellite is "S" and hybrid is tapped. ButtonOnClick makes hybrid bold, then
        // this call dims satellite and sets it to "N"; hybrid is still "N" at that moment, so it
        // is spared, and only then is it set to "S".
        if (satelliteState.equals("S")) {
            satelliteButton.setTextColor(getResources().getColor(R.color.BotonesApagado));
            satelliteButton.setTypeface(null, Typeface.NORMAL);
            satelliteState = "N";
        }

        if (terrainState.equals("S")) {
            terrainButton.setTextColor(getResources().getColor(R.color.BotonesApagado));
            terrainButton.setTypeface(null, Typeface.NORMAL);
            terrainState = "N";
        }
        if (hybridState.equals("S")) {
            hybridButton.setTextColor(getResources().getColor(R.color.BotonesApagado));
            hybridButton.setTypeface(null, Typeface.NORMAL);
            hybridState = "N";
        }

    }

    /**
     * Reads each stored value with its default, shows the dialog, binds its views and fills them
     * in. setContentView comes before every findViewById, and setFeatureDrawableResource follows
     * show().
     */
    public void showSettingsDialog() {

        String latitudPrefs = configPrefs.getString("LatConfig", "0");//"0" is the default value.
        String longitudPrefs = configPrefs.getString("LonConfig", "0");//"0" is the default value.
        String zoomPrefs = configPrefs.getString("ZoomConfig", "1");//"1" is the default value.
        String mapaPrefs = configPrefs.getString("MapaConfig", "NORMAL");//"NORMAL" is the default value.
        boolean decimalPrefs = configPrefs.getBoolean("DecConfig", true);//true is the default value.
        boolean dmsPrefs = configPrefs.getBoolean("GMSConfig", true);//true is the default value.
        boolean utmPrefs = configPrefs.getBoolean("UTMConfig", true);//true is the default value.
        boolean mgrsPrefs = configPrefs.getBoolean("MGRSConfig", true);//true is the default value.
        boolean googlePrefs = configPrefs.getBoolean("GmapsConfig", true);//true is the default value.
        configPrefs.getString("CarpetaConfig", "Geoposition");//"Geoposition" is the default value.
        String ficheroPrefs = configPrefs.getString("FicheroConfig", "favorites");//"favorites" is the default value.
        // Kept in the field so OK can fall back on it when the spinner listener reports no
        // position.
        mapTypePosition = configPrefs.getInt("MapaConfigPos", 0);

        settingsDialog.setTitle(getString(R.string.Configuracion));
        settingsDialog.setContentView(R.layout.settings_dialog);
        settingsDialog.show();
        settingsDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.config);

        latInput = (EditText) settingsDialog.findViewById(R.id.LatInput);
        lngInput = (EditText) settingsDialog.findViewById(R.id.LngInput);
        zoomSpinner = (Spinner) settingsDialog.findViewById(R.id.SpinnerZoom);
        mapTypeSpinner = (Spinner) settingsDialog.findViewById(R.id.SpinnerMapType);
        // On OK, the position this listener keeps in its static selectedPosition is stored as the
        // map type index.
        mapTypeSpinner.setOnItemSelectedListener(new MapTypeSelectedListener());
        decimalCheck = (CheckBox) settingsDialog.findViewById(R.id.CheckDecimal);
        dmsCheck = (CheckBox) settingsDialog.findViewById(R.id.CheckDMS);
        utmCheck = (CheckBox) settingsDialog.findViewById(R.id.CheckUTM);
        mgrsCheck = (CheckBox) settingsDialog.findViewById(R.id.CheckMGRS);
        googleMapsCheck = (CheckBox) settingsDialog.findViewById(R.id.CheckGmaps);
        fileNameInput = (EditText) settingsDialog.findViewById(R.id.FileName);

        //Loads the zoom levels list from resource file
        ArrayAdapter zoomAdapter = ArrayAdapter.createFromResource(this,
                R.array.zoom_levels, android.R.layout.simple_spinner_item);
        zoomAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        zoomSpinner.setAdapter(zoomAdapter);

        if (!(zoomPrefs.equals(null))) {
            // ArrayAdapter.getPosition matches the stored text against the zoom_levels array and
            // gives -1 when it is not found.
            int spinnerPosition = zoomAdapter.getPosition(zoomPrefs);
            zoomSpinner.setSelection(spinnerPosition);
        }

        //Loads the map types list from resource file
        ArrayAdapter mapTypeAdapter = ArrayAdapter.createFromResource(this,
                R.array.map_types, android.R.layout.simple_spinner_item);
        mapTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mapTypeSpinner.setAdapter(mapTypeAdapter);

        if (!(mapaPrefs.equals(null))) {
            // The map type is matched by its stored text, while applyPreferences uses the stored
            // position.
            int spinnerPosition = mapTypeAdapter.getPosition(mapaPrefs);
            mapTypeSpinner.setSelection(spinnerPosition);
        }

            // The form starts from the saved values, so OK without edits saves them unchanged.
            latInput.setText(latitudPrefs);
            lngInput.setText(longitudPrefs);
            decimalCheck.setChecked(decimalPrefs);
            dmsCheck.setChecked(dmsPrefs);
            utmCheck.setChecked(utmPrefs);
            mgrsCheck.setChecked(mgrsPrefs);
            googleMapsCheck.setChecked(googlePrefs);

            fileNameInput.setText(ficheroPrefs);


        Button okButton = (Button) settingsDialog.findViewById(R.id.okButton);
        Button cancelButton = (Button) settingsDialog.findViewById(R.id.CancelButton);

        //llama al método validar coordenadas al pulsar el botón de ok del formulario de configuración
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Si las coordenadas son correctas, entonces ejecutar el siguiente algoritmo
                if (validateCoordinates() == true) {
                    // Below 0 means no selection was reported, so the normal map (index 0) is
                    // stored.
                    int position = MapTypeSelectedListener.selectedPosition;

                        if (position > -1) {
                            mapTypePosition = position;
                        } else {
                            mapTypePosition = 0;
                        }

                    // All keys are written together with commit, then applyPreferences re-reads
                    // them, so map type, format flags and start point take effect at once and the
                    // marker moves to the saved start point.
                    configEditor.putString("LatConfig", latInput.getText().toString());
                    configEditor.putString("LonConfig", lngInput.getText().toString());
                    configEditor.putString("ZoomConfig", String.valueOf(zoomSpinner.getSelectedItem()));
                    configEditor.putString("MapaConfig", String.valueOf(mapTypeSpinner.getSelectedItem()));
                    configEditor.putInt("MapaConfigPos", mapTypePosition);
                    configEditor.putBoolean("DecConfig", decimalCheck.isChecked());
                    configEditor.putBoolean("GMSConfig", dmsCheck.isChecked());
                    configEditor.putBoolean("UTMConfig", utmCheck.isChecked());
                    configEditor.putBoolean("MGRSConfig", mgrsCheck.isChecked());
                    configEditor.putBoolean("GmapsConfig", googleMapsCheck.isChecked());
                    configEditor.putString("FicheroConfig", fileNameInput.getText().toString());
                    configEditor.commit();
                    settingsDialog.dismiss();
                    applyPreferences();
                }


            }
        });

        // Closing without saving leaves the preferences untouched.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsDialog.dismiss();
            }
        });
    }


    /**
     * Reads the TextViews of the latest info window, so buildSelection must run first. Example
     * with only decimal and UTM shown: shareBody is "<decimal label>  <decimal text> \n<UTM label>
     * <UTM text>\n\n<footer>". The Maps line takes selectedLatLng at 6 places, such as
     * q=40.416775,-3.70379.
     */
    public void buildShareText() {
        footerText = getResources().getString(R.string.footer);
        shareSubject = getResources().getString(R.string.shareSubject);
        shareChooserTitle = getResources().getString(R.string.shareTitle);
        decimalSection = "";
        dmsSection = "";
        utmSection = "";
        mgrsSection = "";
        googleMapsSection = "";

        // Each flag was loaded by applyPreferences; a null one would throw here.
        if (showDecimal) {
            decimalLabel = getResources().getString(R.string.decimalLabel);
            decimalSection = decimalLabel + "  " + coordsText.getText().toString() + " \n";
        }
        if (showDms) {
            dmsLabel = getResources().getString(R.string.dmsLabel);
            dmsSection = dmsLabel + "  " + dmsText.getText().toString() + "\n";
        }

        if (showUtm) {
            utmLabel = getResources().getString(R.string.utmLabel);
            utmSection = utmLabel + "  " + utmText.getText().toString() + "\n";
        }
        if (showMgrs) {
            mgrsLabel = getResources().getString(R.string.mgrsLabel);
            mgrsSection = mgrsLabel + "  " + mgrsText.getText().toString() + "\n ";
        }
        if (showGoogleMaps) {
            // Needs selectedLatLng, which getInfoContents sets and buildSelection ensures.
            String gMapsCoordinates = roundCoordinate(selectedLatLng.latitude, 6) + "," + roundCoordinate(selectedLatLng.longitude, 6);
            googleMapsLabel = "Google Maps:";
            googleMapsSection = googleMapsLabel + "  " + "http://maps.google.com/maps?q=" + gMapsCoordinates + "\n ";
        }

        shareBody = decimalSection + dmsSection + utmSection + mgrsSection + googleMapsSection + "\n" + footerText;
    }

    /**
     * Stores the map, hooks map taps to placeMarker, applies the saved preferences, installs the
     * info window adapter and marker tap toggle, and finally runs setupMap. applyPreferences needs
     * the map type buttons that onCreate binds.
     */
    @Override
    public void onMapReady(GoogleMap map) {

        googleMap = map;

        // setupMap at the end of this method sets the padding again, so its values are the ones
        // that stay.
        googleMap.setPadding(0, 120, 0, 120);

        // Set a listener for clicks on the map.
        googleMap.setOnMapClickListener(
                new GoogleMap.OnMapClickListener() {
                    @Override
                    public void onMapClick(LatLng latLng) {
                        placeMarker(latLng);
                    }
                }
        );

        applyPreferences();

        // With getInfoWindow returning null, the map keeps its default window frame and places the
        // view from getInfoContents inside it.
        googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(final Marker marker) {
                return null;
            }

            //Se usará el null para que utilice la ventana de info por defecto

            @Override
            public View getInfoContents(final Marker marker) {

                View v = getLayoutInflater().inflate(R.layout.custom_info_contents, null);

                // selectedLatLng is only set here (placing new markers clears it). buildShareText,
                // saveFavorite and etiquetarFav read it, so they depend on this view having been
                // built for a marker still on the map, which buildSelection sees to.
                selectedLatLng = marker.getPosition();

                coordsText = (TextView) v.findViewById(R.id.latLngDecimal);
                dmsText = (TextView) v.findViewById(R.id.latLngDms);
                utmText = (TextView) v.findViewById(R.id.latLngUTM);
                mgrsText = (TextView) v.findViewById(R.id.latLngMGRS);

                coordsRow = (TableRow) v.findViewById(R.id.decimalRow);
                dmsRow = (TableRow) v.findViewById(R.id.dmsRow);
                utmRow = (TableRow) v.findViewById(R.id.utmRow);
                mgrsRow = (TableRow) v.findViewById(R.id.mgrsRow);

                // UTM is given the coordinates cast to float, MGRS the doubles.
                UtmCoordinates utmCoordinates = new UtmCoordinates();

                // A row whose flag is off is hidden with GONE but its TextView keeps the layout's
                // text; shareText below joins all four TextViews whatever the flags.
                if (showDecimal) {
                    coordsRow.setVisibility(View.VISIBLE);
                    coordsText.setText((roundCoordinate(selectedLatLng.latitude,6)) + ", " + (roundCoordinate(selectedLatLng.longitude,6)));
                } else {
                    coordsRow.setVisibility(View.GONE);
                }

                if (showDms) {
                    dmsRow.setVisibility(View.VISIBLE);
                    dmsText.setText(UtmCoordinates.formatLatLon(selectedLatLng.latitude, selectedLatLng.longitude));
                } else {
                    dmsRow.setVisibility(View.GONE);
                }
                if (showUtm) {
                    utmRow.setVisibility(View.VISIBLE);
                    utmText.setText(utmCoordinates.toUtm((float) selectedLatLng.latitude, (float) selectedLatLng.longitude));
                } else {
                    utmRow.setVisibility(View.GONE);
                }
                if (showMgrs) {
                    mgrsRow.setVisibility(View.VISIBLE);
                    mgrsText.setText(utmCoordinates.toMgrs(selectedLatLng.latitude, selectedLatLng.longitude, 5.0F));
                } else {
                    mgrsRow.setVisibility(View.GONE);
                }

                // Read by copiarPortapapeles, one notation per line.
                shareText = coordsText.getText().toString() + "\n" + dmsText.getText().toString() + "\n" + utmText.getText().toString() + "\n" + mgrsText.getText().toString();

                // Returning the view containing InfoWindow contents
                return v;

            }

        });

        // A one-element array lets the anonymous listener change which marker is open, since
        // captured locals must be effectively final.
        final Marker[] lastOpenned = {null};

        // Establecemos un Listener de Marcador al pulsar sobre un marcador en el mapa
        googleMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // A second tap on the open marker closes its window and forgets it; a tap on
                // another marker closes the old window and opens the new one.
                if (lastOpenned[0] != null) {
                    // cerrar el info window:
                    lastOpenned[0].hideInfoWindow();
                    // si se hace click en el mismo marcador, se cierra el info window y se retorna un TRUE
                    if (lastOpenned[0].equals(marker)) {
                        lastOpenned[0] = null;
                        return true;
                    }
                }
                marker.showInfoWindow();
                lastOpenned[0] = marker;
                // Returning true stops the map's default marker tap handling, so the camera does
                // not move to the marker.
                return true;
            }
        });

        // Runs after the listeners so their setup is in place even if a step in setupMap throws.
        setupMap();
    }

    //borra los marcadores anteriores, pone un marcador en las coordenadas que se introducen como parámetro y mueve la cámara a dicha ubicación
    public void placeMarker(LatLng latLng) {
        // clear removes every marker, including those added by placeMarkerSilently. Resetting
        // selectedLatLng makes the next buildSelection rebuild the info contents for the new
        // point.
        if (marker != null) {googleMap.clear(); selectedLatLng = null;}

        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng);

        marker = googleMap.addMarker(markerOptions);
        // The new marker starts with its window closed; the camera moves to it without changing
        // zoom.
        marker.hideInfoWindow();

        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    //pone un marcador en las coordenadas que se introducen como parámetro, sin borrar los anteriores, y mueve la cámara a dicha ubicación
    public void placeMarkerSilently(LatLng latLng) {
        // Keeps earlier markers, so several favourites can be shown together; marker ends up as
        // the last one added, and that is the one buildSelection uses.
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng);
        marker = googleMap.addMarker(markerOptions);
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
    }

    /**
     * Reuses the shared dialog; its OK button only closes it.
     */
    public void showAboutDialog() {
        settingsDialog.setContentView(R.layout.about_dialog);

        settingsDialog.setTitle(getString(R.string.AcercaDe));
        settingsDialog.show();//hace que se muestre el cuadro de diálogo
        settingsDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.about_icon);

        ImageButton ratingButton = (ImageButton) settingsDialog.findViewById(R.id.ratingButton);
        ImageButton okButton = (ImageButton) settingsDialog.findViewById(R.id.dialogOkButton);

        ratingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent rateApp = new Intent(Intent.ACTION_VIEW);
                // Opened with ACTION_VIEW, so whichever installed app handles the market scheme
                // shows the listing.
                rateApp.setData(Uri.parse("market://details?id=com.example.mapapp"));
                startActivity(rateApp);
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsDialog.dismiss();
            }
        });
    }

    /**
     * Appends one entry. Example: Contador 3, label "Home", point 40.416775, -3.70379 writes
     * Decimal_3 = "Home\n40.416775, -3.70379" and Contador 4. An empty in-memory list is refilled
     * from Decimal_0 to Decimal_3; otherwise only Decimal_3 is appended. parseFavorite depends on
     * the label holding no line break.
     */
    public void saveFavorite(String etiquetaFav) {

        int count = favoritesPrefs.getInt("Contador", 0);
        String key = etiquetaFav + "\n" + (roundCoordinate(selectedLatLng.latitude,6)) + ", " + (roundCoordinate(selectedLatLng.longitude,6));
        favoritesEditor.putString("Decimal_" + count, key); //se guarda el array formado por el tag en notacion decimal
        favoritesEditor.putInt("Contador", count + 1); //incrementa el valor del contador
        favoritesEditor.commit();

        //Si el array está vacío, lo lee desde favoritesPrefs
        if (favorites.size() == 0) {
            // Runs count + 1 times because the entry just written sits at index count.
            for (int i = 0; i < count + 1; i++) {
                favorites.add(favoritesPrefs.getString("Decimal_" + i, null));
            }
        }
        //pero si no está vacío, añade el valor de key al array.
        // La clave en la última posición ya que count es el número de objetos existentes menos 1
        else {
            favorites.add(favoritesPrefs.getString("Decimal_" + count, null));
        }
        Toast.makeText(getApplicationContext(), getResources().getText(R.string.favoritoGuardado), Toast.LENGTH_SHORT).show();
    }

    public void setBuildingsEnabled() {
        googleMap.setBuildingsEnabled(true);
    }

    public void configureUiSettings() {
            googleMap.setIndoorEnabled(true);
        googleMap.setTrafficEnabled(false);
    }

    public void configureUiControls() {
        googleMap.getUiSettings().setCompassEnabled(true);
        googleMap.getUiSettings().setRotateGesturesEnabled(true);
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.getUiSettings().setZoomGesturesEnabled(true);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
    }

    /**
     * Sets the normal map and returns all three buttons to "N", dimmed and not bold.
     */
    public void resetMapType() {
        satelliteState = "N";
        hybridState = "N";
        terrainState = "N";
        // normal map type
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        satelliteButton.setTextColor(getResources().getColor(R.color.BotonesApagado));
        hybridButton.setTextColor(getResources().getColor(R.color.BotonesApagado));
        terrainButton.setTextColor(getResources().getColor(R.color.BotonesApagado));
        satelliteButton.setTypeface(null, Typeface.NORMAL);
        hybridButton.setTypeface(null, Typeface.NORMAL);
        terrainButton.setTypeface(null, Typeface.NORMAL);
    }

    public void openFavoritesList() {
        // The list goes out under "stock_list"; request code 1 routes the answer to the favourites
        // branch of onActivityResult.
        Intent irASegundaActividad = new Intent(getApplicationContext(), ShowFavListActivity.class);
        irASegundaActividad.putStringArrayListExtra("stock_list", favorites);
        startActivityForResult(irASegundaActividad, 1);
    }

    /**
     * Splits an entry into label and position. Example: "Home\n40.416775, -3.70379" splits on "\n"
     * into "Home" and "40.416775, -3.70379", which splits on ", " into latitude 40.416775 and
     * longitude -3.70379.
     */
    public LatLng parseFavorite(int j) {
        // Transformamos la clave
        String[] x1 = ((String) favorites.get(j)).split("\n");
        String x2 = x1[0]; // nombre
        String[] x3 = x1[1].split(", "); // valor de la clave
        String x4 = x3[0]; // latitud
        String x5 = x3[1]; // longitud

        LatLng favoritePosition = new LatLng(Double.parseDouble(x4), Double.parseDouble(x5));

        return favoritePosition;

    }

    /**
     * Request code 2 is the location settings dialog and 1 the favourites list; any other result
     * is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The location settings were met in their dialog: check them again, which starts the updates.
        if (requestCode == 2 && resultCode == RESULT_OK) {
            checkLocationSettings();
        }
        //podemos comprobar el requestCode para determinar la operación que se pidió cuando se envió el resultado
        if (requestCode == 1 && resultCode == RESULT_OK) {

            if (data.getStringExtra("favorito") != null) {

                // The map is cleared first, so only the chosen favourites are left on it.
                if (marker != null) { googleMap.clear(); selectedLatLng = null;}

                // The extra is a list-like string. Example: "[0, 2]" loses brackets and
                // whitespace, becomes "0,2" and splits into two indices. A single index uses
                // placeMarker; several use placeMarkerSilently so all stay shown, and the camera
                // ends on the last one.
                int[] pos = new int[data.getStringExtra("favorito").replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\s", "").split(",").length];

                if (pos.length == 1) {
                    pos[0] = Integer.parseInt(data.getStringExtra("favorito").replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\s", "").split(",")[0]);
                    placeMarker(parseFavorite(pos[0]));

                } else {
                    for (int i = 0; i < pos.length; i++) {
                        try {
                            // An index that does not parse is skipped and the loop goes on with
                            // the next one.
                            pos[i] = Integer.parseInt(data.getStringExtra("favorito").replaceAll("\\[", "").replaceAll("\\]", "").replaceAll("\\s", "").split(",")[i]);
                            placeMarkerSilently(parseFavorite(pos[i]));
                        } catch (NumberFormatException ex) {
                        }
                    }
                }

            }

            else {
                Toast.makeText(getApplicationContext(), getResources().getText(R.string.sinSeleccion), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reuses the shared dialog; its OK button only closes it.
     */
    public void showHelpDialog() {
        settingsDialog.setContentView(R.layout.help_dialog);

        settingsDialog.setTitle(getString(R.string.Ayuda));
        settingsDialog.show();//hace que se muestre el cuadro de diálogo
        settingsDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.help_icon);

        ImageButton okButton = (ImageButton) settingsDialog.findViewById(R.id.dialogOkButton);

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                settingsDialog.dismiss();
            }
        });
    }

    /**
     * Applies the stored map type, reads the format flags and file settings, then puts the marker
     * on the stored start point at the stored zoom. For index 1 to 3 the state is forced to "N"
     * first, so ButtonOnClick always turns that type on and never toggles it off. The stored start
     * values passed validateCoordinates when they were saved, and the defaults "0", "0" and "1"
     * parse.
     */
    public void applyPreferences(){
        int position = configPrefs.getInt("MapaConfigPos", 0);

        switch (position){
            case 0: resetMapType(); break;
            case 1: {satelliteState="N"; ButtonOnClick(satelliteButton); break;}
            case 2: {hybridState="N"; ButtonOnClick(hybridButton); break;}
            case 3: {terrainState="N"; ButtonOnClick(terrainButton); break;}
        }

        float latitud = Float.parseFloat(configPrefs.getString("LatConfig", "0"));
        float longitud = Float.parseFloat(configPrefs.getString("LonConfig", "0"));
        float zoom = Float.parseFloat(configPrefs.getString("ZoomConfig", "1"));
        showDecimal = configPrefs.getBoolean("DecConfig", true);//true is the default value.
        showDms = configPrefs.getBoolean("GMSConfig", true);//true is the default value.
        showUtm = configPrefs.getBoolean("UTMConfig", true);//true is the default value.
        showMgrs = configPrefs.getBoolean("MGRSConfig", true);//true is the default value.
        showGoogleMaps = configPrefs.getBoolean("GmapsConfig", true);//true is the default value.
        folderName = configPrefs.getString("CarpetaConfig", "Geoposition");//"Geoposition" is the default value.
        fileName = configPrefs.getString("FicheroConfig", "Favorites");//"Favorites" is the default value.

        LatLng startingLatLng = new LatLng(latitud, longitud);
        placeMarker(startingLatLng);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startingLatLng, zoom));

    }

    /**
     * SHOW_FORCED toggling hides the keyboard if it is already showing and shows it otherwise.
     */
    public void toggleKeyboard(){
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    /**
     * Removes Contador and Decimal_0 up to Decimal_<size-1>, then commits. Walking from the end,
     * each pass removes one element and the list has exactly j + 1 entries when index j is read,
     * so it ends empty even when entries repeat.
     */
    public void Borrar(View view) {

        favoritesEditor.remove("Contador");

        for (int j = favorites.size() - 1; j >= 0; j--) {
            favorites.remove(favorites.get(j));
            favoritesEditor.remove("Decimal_" + j);
        }

        favoritesEditor.commit();

        Toast.makeText(getApplicationContext(), "Borrado", Toast.LENGTH_SHORT).show();

    }

    /**
     * Tapping the button whose type is showing returns the map to normal; tapping another sets its
     * type, highlights it and dims the previous one.
     */
    public void ButtonOnClick(View view) {

        if (view.getId() == R.id.Satelite) {
            if (satelliteState.equals("N")) {
                // satellite map type
                googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                satelliteButton.setTextColor(getResources().getColor(R.color.BotonesEncendido));
                satelliteButton.setTypeface(null, Typeface.BOLD);
                resetButtonColors();
                satelliteState = "S";
            } else {
                resetMapType();
            }
        }

        if (view.getId() == R.id.Hybrid) {
            if (hybridState.equals("N")) {
                // hybrid map type
                googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                hybridButton.setTextColor(getResources().getColor(R.color.BotonesEncendido));
                hybridButton.setTypeface(null, Typeface.BOLD);
                resetButtonColors();
                hybridState = "S";
            } else {
                resetMapType();
            }
        }

        if (view.getId() == R.id.Terrain) {
            if (terrainState.equals("N")) {
                // terrain map type
                googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                terrainButton.setTextColor(getResources().getColor(R.color.BotonesEncendido));
                terrainButton.setTypeface(null, Typeface.BOLD);
                resetButtonColors();
                terrainState = "S";
            } else {
                resetMapType();
            }
        }
    }

    /**
     * Only the map is cleared; marker and selectedLatLng keep their values, so copy and share
     * still use the last point.
     */
    public void clearMarker(View view) {
        googleMap.clear();
    }

    /**
     * buildSelection makes sure shareText belongs to the current marker; the copied text holds all
     * four notation lines.
     */
    public void copiarPortapapeles(View view) {
        buildSelection();
        ClipboardManager clipboard = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Copied Text", shareText);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(getApplicationContext(), getResources().getText(R.string.clipBoard), Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills the shared dialog with a default name and the point in decimal and DMS, opens the
     * keyboard, and on OK saves the favourite under the typed name. Both buttons close the dialog
     * and hide the keyboard.
     */
    public void etiquetarFav(View view) {
        buildSelection();
        settingsDialog.setContentView(R.layout.label_dialog);
        settingsDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.favorite_add);
        settingsDialog.setTitle(getString(R.string.nombreFavorito));
        settingsDialog.show();

        Button okButton = (Button) settingsDialog.findViewById(R.id.okEtiquetado);
        Button cancelButton = (Button) settingsDialog.findViewById(R.id.cancelEtiquetado);
        EditText nameInput = (EditText) settingsDialog.findViewById(R.id.NombreFavorito);
        nameInput.setText(getString(R.string.elementoSinNombre));
        TextView decimalPosition = (TextView) settingsDialog.findViewById(R.id.favDecimal);
        TextView dmsPosition = (TextView) settingsDialog.findViewById(R.id.favDMS);
        // selectedLatLng was set by buildSelection just above.
        decimalPosition.setText((roundCoordinate(selectedLatLng.latitude,6)) + ", " + (roundCoordinate(selectedLatLng.longitude,6)));

        UtmCoordinates utmCoordinates = new UtmCoordinates();
        dmsPosition.setText(utmCoordinates.formatLatLon(selectedLatLng.latitude, selectedLatLng.longitude));

        toggleKeyboard();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                saveFavorite(nameInput.getText().toString());
                setKeyboardAdjustPan();
                settingsDialog.dismiss();

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setKeyboardAdjustPan();
                settingsDialog.dismiss();
            }
        });


    }

    public void googleMaps(View view) {
        // Like the share link, it uses selectedLatLng, so the point is there when the decimal row
        // is hidden.
        buildSelection();
        // Built from selectedLatLng at 6 places, with latitude and longitude joined by ", ".
        String uriText = "http://maps.google.com/maps?q=" + roundCoordinate(selectedLatLng.latitude, 6) + ", " + roundCoordinate(selectedLatLng.longitude, 6) + "(etiqueta)&iwloc=A&hl=es";
        Uri uri = Uri.parse(uriText);
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Alternates between zoom 16 and zoom 2, each animated over 2000 ms. zoomedIn changes only
     * here, so a pinch zoom does not alter which level the next tap picks.
     */
    public void hacerZoom(View view) {
        if (!zoomedIn) {

            googleMap.animateCamera(CameraUpdateFactory.zoomTo(16), 2000, null);
            zoomButton.setImageResource(R.drawable.nav_unzoom);
            zoomedIn = true;
        } else {
            googleMap.animateCamera(CameraUpdateFactory.zoomTo(2), 2000, null);
            zoomButton.setImageResource(R.drawable.nav_zoom_orange);
            zoomedIn = false;
        }
    }


    /**
     * First tap shows the searching icon and starts the settings check that leads to updates; the
     * next tap shows the off icon, turns the location layer off when a permission allows it, and
     * removes the updates.
     */
    public void obtenerMiPosicion(View view) {
        if (!trackingLocation) {
            locationButton.setImageResource(R.drawable.location_searching);

            trackingLocation = true;

            checkLocationSettings();

        }

        else

        {

            locationButton.setImageResource(R.drawable.location_off);

            trackingLocation = false;

            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)

                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                googleMap.setMyLocationEnabled(false);

            }


                stopTracking();

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestPermissions is asynchronous, so onCreate continues while the request is pending.
        if (!hasPermissions(MapsActivity.this, requiredPermissions)) {
            /**
             * ActivityCompat.requestPermissions
             * @param thisActivity: Activity executing the request
             * @param permission: An array of permissions from the requiredPermissions array
             * @param requestCode: Request code for the permission request
             */
            ActivityCompat.requestPermissions(MapsActivity.this, requiredPermissions, permissionRequestCode);
        }

        setContentView(R.layout.activity_maps);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.map);
        // The map comes later through onMapReady.
        mapFragment.getMapAsync(this);

        locationButton = (ImageButton) findViewById(R.id.my_location);

        locationEnabled = false;
        lastUpdateTime = "";
        // Initialize the FusedLocationClient.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        settingsClient = LocationServices.getSettingsClient(this);
        // Order matters: callback and request must exist before buildSettingsRequest and before
        // any checkLocationSettings.
        createLocationCallback();
        createLocationRequest();
        buildSettingsRequest();
        loadMapFragment();

        AdView mAdView = findViewById(R.id.adView);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        // Add that AdRequest object to your AdView object, to associate it with your view
        mAdView.loadAd(adRequest);

        // Must be bound before onMapReady, because applyPreferences there restyles these buttons.
        satelliteButton = (Button) findViewById(R.id.Satelite);
        hybridButton = (Button) findViewById(R.id.Hybrid);
        terrainButton = (Button) findViewById(R.id.Terrain);
        zoomButton = (ImageButton) findViewById(R.id.zoom);
        configPrefs = getApplicationContext().getSharedPreferences("MyPrefConfig", Context.MODE_PRIVATE);
        configEditor = configPrefs.edit();
        // The left-icon feature must be requested before the dialog first gets content, which is
        // why it is requested here.
        settingsDialog = new Dialog(this, R.style.SettingsDialog);//sets custom theme
        settingsDialog.requestWindowFeature(Window.FEATURE_LEFT_ICON);//Para mostrar un icono a la izquierda del título de cada cuadro de diálogo
        alertBuilder = new AlertDialog.Builder(this);
        favoritesPrefs = getApplicationContext().getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        favoritesEditor = favoritesPrefs.edit();
        // A fresh static list on every onCreate, filled from prefs just below.
        favorites = new ArrayList();

        //Si el array está vacío, lo lee desde favoritesPrefs
        if (favorites.size() == 0)

        {
            // Example: Contador 2 reads Decimal_0 and Decimal_1; a missing key adds null.
            int count = favoritesPrefs.getInt("Contador", 0);
            for (int i = 0; i < count; i++) {
                favorites.add(favoritesPrefs.getString("Decimal_" + i, null));
            }

        }

        clearSearchButton = (ImageView) findViewById(R.id.clearSearch);
        searchBox = (DelayAutoCompleteTextView) findViewById(R.id.atvCity);
        searchBox.setThreshold(autoCompleteThreshold);
        searchBox.setAdapter(new PlaceSuggestionAdapter(this));
        searchBox.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The suggestion's description is geocoded again with a limit of one result, and
                // the box keeps the description.
                PlaceSuggestion place = (PlaceSuggestion) adapterView.getItemAtPosition(position);
                searchBox.setText(place.getDescription());

                Geocoder geocoder = new Geocoder(getBaseContext());

                try {
                    List<Address> addresses = geocoder.getFromLocationName(place.getDescription(), 1);

                    // An empty result clears the box and reports an invalid address; an
                    // IOException reports a failed search.
                    if (addresses.size() > 0) {

                        Address address = addresses.get(0);
                        // Use the address as needed
                        LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());

                        hideKeyboard();

                        placeMarker(latLng);
                    } else {
                        // Display appropriate message when no address was found
                        searchBox.setText("");
                        hideKeyboard();
                        Toast.makeText(getApplicationContext(), getResources().getText(R.string.direccionNoValida), Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    // handle exception
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), getResources().getText(R.string.busquedaFallida), Toast.LENGTH_SHORT).show();
                }
            }
        });

        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is shown only while the box holds text.
                if (s.length() > 0) {
                    clearSearchButton.setVisibility(View.VISIBLE);
                } else {
                    clearSearchButton.setVisibility(View.GONE);
                }
            }
        });

        clearSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBox.setText("");
            }
        });

        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the search action is handled; returning false leaves the event to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Geocoder geocoder = new Geocoder(getBaseContext());
                    try {
                        List<Address> addresses = geocoder.getFromLocationName(searchBox.getText().toString(), 1);

                        if (addresses.size() > 0) {

                            // Unlike the suggestion path, this one shows the query and then clears
                            // the box before placing the marker.
                            Toast.makeText(getApplicationContext(), searchBox.getText().toString(), Toast.LENGTH_SHORT).show();
                            Address address = addresses.get(0);
                            // Use the address as needed
                            LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());

                            hideKeyboard();

                            searchBox.setText("");

                            placeMarker(latLng);

                        } else {
                            // Display appropriate message when no address was found
                            searchBox.setText("");
                            hideKeyboard();
                            Toast.makeText(getApplicationContext(), getResources().getText(R.string.direccionNoValida), Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        // handle exception
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), getResources().getText(R.string.busquedaFallida), Toast.LENGTH_SHORT).show();
                    }

                }
                return false;
            }
        });

        ImageButton shareButton = (ImageButton) findViewById(R.id.shareButton);


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // buildSelection comes before buildShareText so the TextViews it reads hold the
                // current point.
                buildSelection();
                buildShareText();

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                share.putExtra(Intent.EXTRA_TEXT, shareBody);

                startActivity(Intent.createChooser(share, shareChooserTitle));
            }
        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Once googleMap is set, this does nothing.
        loadMapFragment();
    }

    /**
     * Inflates main_menu into a MenuBuilder anchored to the given view so that icons are shown,
     * then sends each item to the dialog or screen it opens.
     */
    @SuppressLint("RestrictedApi")
    public void setForceShowIcon(View view) {
        MenuBuilder popupMenu = new MenuBuilder(this);
        new MenuInflater(this).inflate(R.menu.main_menu, popupMenu);

        // Set the anchor view
        MenuPopupHelper menuPopupHelper = new MenuPopupHelper(this, popupMenu, view);

        menuPopupHelper.setForceShowIcon(true);
        popupMenu.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                if (item.getItemId() == R.id.fav) {

                    openFavoritesList();
                    return true;
                }

                else if (item.getItemId() == R.id.config) {

                    showSettingsDialog();
                    return true;

                } else if (item.getItemId() == R.id.changelog) {

                    // The changelog uses the shared dialog like about and help; its OK button only
                    // closes it.
                    settingsDialog.setContentView(R.layout.changelog_dialog);
                    settingsDialog.setTitle(getString(R.string.ChangeLogTitle));
                    settingsDialog.show();//hace que se muestre el cuadro de diálogo
                    settingsDialog.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.change_log_icon);

                    ImageButton okButton = (ImageButton) settingsDialog.findViewById(R.id.dialogOkButton);

                    okButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            settingsDialog.dismiss();
                        }
                    });

                    return true;

                } else if (item.getItemId() == R.id.about) {

                    showAboutDialog();
                    return true;

                } else if (item.getItemId() == R.id.help) {

                    showHelpDialog();
                    return true;

                }

                // Items not handled above return false.
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });

        menuPopupHelper.show();

    }
}
