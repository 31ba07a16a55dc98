/*
 * Drives MapsActivity end to end under Robolectric: each test starts the activity, mostly through
 * start() which grants location permission first, acts through views, menu items, the map's shadow
 * and the location manager's shadow, and idles the main looper after each step so posted work
 * runs. The checks cover markers, camera, info-window texts, started intents, toasts, dialogs and
 * the two preference files, "MyPrefConfig" for settings and "MyPref" for favourites.
 * MapsActivity.favorites is a static list that the tests read directly.
 */
package com.selnelor.geoposicion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {
    private MapsActivity activity;
    private GoogleMap map;

    private SharedPreferences prefs(String name) {
        // Mode 0 is MODE_PRIVATE; these are the files the tests below expect the activity to read
        // and write.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    private void start() {
        // Granting before the activity is built means it finds the permission already held, so no
        // request is made and location can start at once; the tests that build without granting
        // see requests instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // setup() runs the lifecycle up to resumed and visible, and windowFocusChanged(true) gives
        // the window focus as a device would.
        activity = Robolectric.buildActivity(MapsActivity.class).setup().windowFocusChanged(true).get();
        // Runs what start-up posted, so the map and its first marker are in place before they are
        // read.
        idle();
        // The map from the fragment is the test-side map whose tap, tapMarker, getMarkers and
        // getInfoWindow the tests use.
        map = ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private void clickText(String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view whose text matches; if none matches, get(0) fails with an index
        // error rather than a clear assertion.
        found.get(0).performClick();
        idle();
    }

    private static ListView popupList() {
        // The popup menu lives in a window of its own, not in the activity's, so every root view
        // is searched.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            ListView list = findList(windows.getRootView(name));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static ListView findList(View view) {
        // The popup's list is told apart from other lists by holding MenuItems.
        if (view instanceof ListView && ((ListView) view).getItemAtPosition(0) instanceof MenuItem) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = findList(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** Opens the menu from its button and picks the item with this id. */
    private void menu(int itemId) {
        clickText(activity.getString(R.string.menu));
        ListView list = popupList();
        // Every item with a matching id is clicked, as there is no break; menu ids are expected to
        // be unique.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((MenuItem) list.getAdapter().getItem(i)).getItemId() == itemId) {
                list.performItemClick(null, i, i);
            }
        }
        idle();
    }

    private Marker onlyMarker() {
        // Asserts exactly one marker first, so every test that uses it also checks that earlier
        // markers were removed.
        assertEquals(1, map.getMarkers().size());
        return map.getMarkers().get(0);
    }

    private static void assertAt(double lat, double lng, LatLng latLng) {
        // A tolerance of 1e-6 degrees lets a printed-and-parsed coordinate such as 40.416775 match
        // the tapped one.
        assertEquals(lat, latLng.latitude, 1e-6);
        assertEquals(lng, latLng.longitude, 1e-6);
    }

    private String info(int id) {
        return ((TextView) map.getInfoWindow().findViewById(id)).getText().toString();
    }

    /**
     * Expected texts for the point used by showMadrid; the info window, the clipboard and the
     * shared text all reuse them, spacing included.
     */
    private static final String DMS = "40º25'0\"N, 3º42'13\"W";
    private static final String UTM = "30 N  440291.27  4474254.57";
    private static final String MGRS = "30T  VK 40291 74255";

    private void showMadrid() {
        start();
        // The tap replaces the marker, and tapping that marker opens its info window.
        map.tap(new LatLng(40.4167754, -3.7037902));
        map.tapMarker(onlyMarker());
    }

    @Test
    public void startAppliesSavedSettingsAndReadsFavourites() {
        // The settings file keeps latitude, longitude and zoom as strings and the map type as an
        // int spinner position.
        prefs("MyPrefConfig").edit().putString("LatConfig", "40.5").putString("LonConfig", "-3.5")
                .putString("ZoomConfig", "12").putInt("MapaConfigPos", 2).commit();
        prefs("MyPref").edit().putInt("Contador", 1).putString("Decimal_0", "Casa\n1.0, 2.0").commit();
        activity = Robolectric.buildActivity(MapsActivity.class).setup().get();
        // Started without the permission, the activity asks for location with request code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        idle();
        map = ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();

        assertAt(40.5, -3.5, onlyMarker().getPosition());
        assertEquals(12f, map.getZoom(), 0);
        // The saved map-type position 2 gives map type 4 and lights the Hybrid button.
        assertEquals(4, map.getMapType());
        assertEquals(activity.getColor(R.color.BotonesEncendido),
                ((TextView) activity.findViewById(R.id.Hybrid)).getCurrentTextColor());
        // Filled at start from "Decimal_0" up to the count in "Contador".
        assertEquals(1, MapsActivity.favorites.size());
    }

    @Test
    public void tapOnMapMovesTheMarkerAndCamera() {
        start();
        map.tap(new LatLng(10, 20));
        assertAt(10, 20, onlyMarker().getPosition());
        // A map tap moves the camera to the point as well as the marker.
        assertAt(10, 20, map.getCameraTarget());
    }

    @Test
    public void tapOnMarkerTogglesItsInfoWindow() {
        showMadrid();
        // The tapped 40.4167754, -3.7037902 is shown as 40.416775, -3.70379: six decimals with the
        // trailing zero of -3.703790 dropped.
        assertEquals("40.416775, -3.70379", info(R.id.latLngDecimal));
        assertEquals(DMS, info(R.id.latLngDms));
        assertEquals(UTM, info(R.id.latLngUTM));
        assertEquals(MGRS, info(R.id.latLngMGRS));
        // Tapping the same marker a second time closes its window.
        map.tapMarker(onlyMarker());
        assertNull(map.getInfoWindow());
    }

    @Test
    public void hiddenFormatsHideTheirRows() {
        // Only the decimal and UTM formats are turned off; DMS and MGRS keep their default of
        // shown.
        prefs("MyPrefConfig").edit().putBoolean("DecConfig", false).putBoolean("UTMConfig", false).commit();
        start();
        // The marker placed at start is tapped directly, with no map tap first.
        map.tapMarker(onlyMarker());
        assertEquals(View.GONE, map.getInfoWindow().findViewById(R.id.decimalRow).getVisibility());
        assertEquals(View.VISIBLE, map.getInfoWindow().findViewById(R.id.dmsRow).getVisibility());
        assertEquals(View.GONE, map.getInfoWindow().findViewById(R.id.utmRow).getVisibility());
    }

    @Test
    public void typedSearchPlacesTheFirstMatchOrSaysItIsNotValid() {
        start();
        EditText box = activity.findViewById(R.id.atvCity);
        box.setText("madrid");
        // The keyboard's search action runs the search; the first geocoder match replaces the
        // marker and the box is emptied.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertAt(40.416775, -3.70379, onlyMarker().getPosition());
        assertEquals("", box.getText().toString());

        box.setText("Atlantis");
        // An address with no match shows a toast and empties the box, leaving the previous marker
        // where it was.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(activity.getString(R.string.direccionNoValida), ShadowToast.getTextOfLatestToast());
        assertEquals("", box.getText().toString());
        assertAt(40.416775, -3.70379, onlyMarker().getPosition());
    }

    @Test
    public void suggestionsComeAfterAPauseAndPickingOnePlacesIt() throws InterruptedException {
        start();
        DelayAutoCompleteTextView box = activity.findViewById(R.id.atvCity);
        box.requestFocus();
        box.setText("Ba");
        // The clear button shows as soon as there is text, before any suggestion arrives.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.clearSearch).getVisibility());
        idle();
        // Idling alone does not bring suggestions, because DelayAutoCompleteTextView holds the
        // filtering back for 750 ms.
        assertEquals(0, box.getAdapter().getCount());
        // Moving the clock on by exactly the delay fires the held filtering message.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(750));
        // The filter runs on its own thread, so this polls for up to 200 × 10 ms, idling each time
        // so the results posted back to the main thread get published.
        for (int i = 0; i < 200 && box.getAdapter().getCount() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        // The suggestion's text is the first address line the geocoder returned.
        assertEquals("Barcelona, España", box.getAdapter().getItem(0).toString());
        // Robolectric reports the window as GONE, so the list is opened here as the filter would.
        box.showDropDown();
        ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        // Picking a row places the marker at the coordinates of the chosen place.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertAt(41.3874, 2.1686, onlyMarker().getPosition());

        // Clearing empties the box and hides the clear button again.
        click(R.id.clearSearch);
        assertEquals("", box.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.clearSearch).getVisibility());
    }

    @Test
    public void mapTypeButtonsSwitchAndTheLitOneGoesBackToNormal() {
        start();
        TextView satellite = activity.findViewById(R.id.Satelite);
        // Satellite gives map type 2 and lights its button.
        click(R.id.Satelite);
        assertEquals(2, map.getMapType());
        assertEquals(activity.getColor(R.color.BotonesEncendido), satellite.getCurrentTextColor());
        // Switching to Terrain (type 3) turns the Satellite button's colour back to off.
        click(R.id.Terrain);
        assertEquals(3, map.getMapType());
        assertEquals(activity.getColor(R.color.BotonesApagado), satellite.getCurrentTextColor());
        // Tapping the lit Terrain button again goes back to the normal type, 1.
        click(R.id.Terrain);
        assertEquals(1, map.getMapType());
    }

    private boolean shows(int buttonId, int drawableId) {
        // Drawables loaded from the same resource share a ConstantState, so comparing those by
        // identity tells which icon the button shows.
        return ((ImageButton) activity.findViewById(buttonId)).getDrawable().getConstantState()
                == activity.getDrawable(drawableId).getConstantState();
    }

    @Test
    public void zoomButtonAlternatesBetween16And2() {
        start();
        // The zoom button alternates: the first tap zooms to 16 and shows the unzoom icon, the
        // next goes to 2 and shows the zoom icon again.
        click(R.id.zoom);
        assertEquals(16f, map.getZoom(), 0);
        assertTrue(shows(R.id.zoom, R.drawable.nav_unzoom));
        click(R.id.zoom);
        assertEquals(2f, map.getZoom(), 0);
        assertTrue(shows(R.id.zoom, R.drawable.nav_zoom_orange));
    }

    private LocationManager locationManager(boolean locationOn, boolean gpsOn) {
        // locationOn turns device location on or off and gpsOn the GPS provider; the
        // location-settings check sees both.
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(locationOn);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        return manager;
    }

    private static Location location(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // The fix gets the current time, like a real reading.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void myLocationFollowsTheDeviceUntilTappedAgain() {
        start();
        LocationManager manager = locationManager(true, true);
        // With permission and location on, the first tap starts following and shows the searching
        // icon until a fix comes.
        click(R.id.my_location);
        assertTrue(shows(R.id.my_location, R.drawable.location_searching));
        shadowOf(manager).simulateLocation(location(43.26, -2.93));
        idle();
        // The fix moves the marker, turns on the map's my-location layer and switches the icon to
        // found.
        assertAt(43.26, -2.93, onlyMarker().getPosition());
        assertTrue(map.isMyLocationEnabled());
        assertTrue(shows(R.id.my_location, R.drawable.location_found));

        // A tap while following stops it: off icon, layer off, and later fixes leave the marker
        // where it is.
        click(R.id.my_location);
        assertTrue(shows(R.id.my_location, R.drawable.location_off));
        assertFalse(map.isMyLocationEnabled());
        shadowOf(manager).simulateLocation(location(10, 10));
        idle();
        assertAt(43.26, -2.93, onlyMarker().getPosition());
    }

    @Test
    public void myLocationWithoutPermissionAsksForItAndTheNextTapFollows() {
        activity = Robolectric.buildActivity(MapsActivity.class).setup().get();
        idle();
        map = ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        LocationManager manager = locationManager(true, true);
        click(R.id.my_location);
        // Without the permission the button asks for it with request code 34, and the icon stays
        // off.
        assertEquals(34, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(shows(R.id.my_location, R.drawable.location_off));

        // Fine location alone is enough for the next tap to start following.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        click(R.id.my_location);
        shadowOf(manager).simulateLocation(location(43.26, -2.93));
        idle();
        assertAt(43.26, -2.93, onlyMarker().getPosition());
    }

    @Test
    public void locationSettingsThatCantBeMetAreReported() {
        start();
        // With device location off, the tap opens the location-source settings screen for a result
        // instead of following.
        locationManager(false, true);
        click(R.id.my_location);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // Once the user switches location on, the settings screen's answer starts the updates.
        LocationManager manager = locationManager(true, true);
        // The settings screen's RESULT_OK is what starts the updates here, with no further tap.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        idle();
        shadowOf(manager).simulateLocation(location(43.26, -2.93));
        idle();
        assertAt(43.26, -2.93, onlyMarker().getPosition());

        // Location on but GPS off is a case the activity cannot resolve itself.
        locationManager(true, false);
        // The first tap stops the following started above; the second asks again, with GPS off,
        // and gets the toast.
        click(R.id.my_location);
        click(R.id.my_location);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Location settings are inadequate"));
    }

    @Test
    public void shareSendsTheShownFormatsTheLinkAndTheFooter() {
        showMadrid();
        // Sharing goes through a chooser that wraps the actual share intent.
        click(R.id.shareButton);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Each shown format comes as a label and its text on its own line, then a maps link with
        // the decimal point written without the space, then the footer.
        assertEquals("Decimal:  40.416775, -3.70379 \nGMS:  " + DMS + "\nUTM:  " + UTM + "\nMGRS:  " + MGRS + "\n "
                + "Google Maps:  http://maps.google.com/maps?q=40.416775,-3.70379\n \n"
                + activity.getString(R.string.footer), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void actionsTakeTheCurrentMarkerThoughItsInfoWindowWasNeverOpened() {
        start();
        click(R.id.shareButton);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Before any tap, share uses the marker placed at start, 0.0, 0.0, printed as plain
        // doubles, and its info window stays closed.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Decimal:  0.0, 0.0 \n"));
        assertNull(map.getInfoWindow());

        map.tap(new LatLng(10, 20));
        // The copy button is found in the activity window, so it works without the info window
        // having been opened.
        clickText(activity.getString(R.string.copiar));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The tapped point is copied as plain doubles, "10.0, 20.0", on the first line.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().startsWith("10.0, 20.0\n"));
        map.tapMarker(onlyMarker());
        // Copying did not block the window from opening afterwards.
        assertNotNull(map.getInfoWindow());

        map.tap(new LatLng(-5, 7));
        clickText(activity.getString(R.string.favorito));
        // The favourite dialog picks up the newest tapped point, not one shown earlier.
        assertEquals("-5.0, 7.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.favDecimal)).getText().toString());
    }

    @Test
    public void copyPutsTheInfoWindowTextsOnTheClipboard() {
        showMadrid();
        clickText(activity.getString(R.string.copiar));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the four formats in order, one per line, with no labels and no
        // trailing newline.
        assertEquals("40.416775, -3.70379\n" + DMS + "\n" + UTM + "\n" + MGRS,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.clipBoard), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openInMapsSendsAViewIntentWithTheDecimalPoint() {
        showMadrid();
        clickText(activity.getString(R.string.abrirMaps));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view link puts the decimal point with its space, a label and fixed options after it.
        assertEquals("http://maps.google.com/maps?q=40.416775, -3.70379(etiqueta)&iwloc=A&hl=es",
                view.getData().toString());

        // With the decimal row hidden the link still uses the decimal point; showMadrid starts a
        // fresh activity that reads this setting.
        prefs("MyPrefConfig").edit().putBoolean("DecConfig", false).commit();
        showMadrid();
        clickText(activity.getString(R.string.abrirMaps));
        assertEquals("http://maps.google.com/maps?q=40.416775, -3.70379(etiqueta)&iwloc=A&hl=es",
                shadowOf(activity).getNextStartedActivity().getData().toString());
    }

    @Test
    public void clearRemovesTheMarkers() {
        start();
        clickText(activity.getString(R.string.limpiar));
        // Clearing removes every marker, the start marker included.
        assertTrue(map.getMarkers().isEmpty());
    }

    @Test
    public void savingAFavouriteStoresItsLabelAndPointAndCancelLeavesIt() {
        showMadrid();
        clickText(activity.getString(R.string.favorito));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(DMS, ((TextView) dialog.findViewById(R.id.favDMS)).getText().toString());
        // Cancel closes the dialog without writing, so no counter exists yet.
        dialog.findViewById(R.id.cancelEtiquetado).performClick();
        assertFalse(prefs("MyPref").contains("Contador"));

        // The name is typed into the dialog kept from the first tap, so the test expects this tap
        // to show that same dialog again.
        clickText(activity.getString(R.string.favorito));
        ((EditText) dialog.findViewById(R.id.NombreFavorito)).setText("Sol");
        dialog.findViewById(R.id.okEtiquetado).performClick();
        // A favourite is stored as "label\nlat, lng" under Decimal_ and its index, and "Contador"
        // holds how many there are.
        assertEquals("Sol\n40.416775, -3.70379", prefs("MyPref").getString("Decimal_0", null));
        assertEquals(1, prefs("MyPref").getInt("Contador", 0));
        assertEquals(activity.getString(R.string.favoritoGuardado), ShadowToast.getTextOfLatestToast());
    }

    private void pickFavourites(int... positions) {
        // Opens the favourites list from the menu, which the activity starts for a result.
        menu(R.id.fav);
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The list activity is built from the very intent the activity sent, so it gets the same
        // "stock_list".
        Activity list = Robolectric.buildActivity(ShowFavListActivity.class, request).setup().get();
        ListView favList = list.findViewById(R.id.favList);
        for (int position : positions) {
            favList.setItemChecked(position, true);
        }
        list.findViewById(R.id.okFavList).performClick();
        // Hands the list's result code and intent back to the activity as its result callback
        // would receive them.
        shadowOf(activity).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
    }

    @Test
    public void pickedFavouritesComeBackAsMarkers() {
        prefs("MyPref").edit().putInt("Contador", 3).putString("Decimal_0", "A\n1.0, 2.0")
                .putString("Decimal_1", "B\n3.0, 4.0").putString("Decimal_2", "C\n5.0, 6.0").commit();
        start();
        // Ticking positions 0 and 2 brings back A and C as two markers, in position order.
        pickFavourites(0, 2);
        assertEquals(2, map.getMarkers().size());
        assertAt(1, 2, map.getMarkers().get(0).getPosition());
        assertAt(5, 6, map.getMarkers().get(1).getPosition());

        // A new pick replaces the earlier markers, leaving only B.
        pickFavourites(1);
        assertAt(3, 4, onlyMarker().getPosition());

        // Ticking nothing sends no "favorito" extra, which the activity reports with a toast.
        pickFavourites();
        assertEquals(activity.getString(R.string.sinSeleccion), ShadowToast.getTextOfLatestToast());
    }

    private Dialog settings() {
        menu(R.id.config);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void deleteAllFavouritesEmptiesThem() {
        prefs("MyPref").edit().putInt("Contador", 1).putString("Decimal_0", "A\n1.0, 2.0").commit();
        start();
        ArrayList<View> found = new ArrayList<>();
        // The delete button lives in the dialog's window, so it is searched there rather than in
        // the activity's.
        settings().getWindow().getDecorView().findViewsWithText(found,
                activity.getString(R.string.borrarFavoritos), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Deleting removes every stored favourite and the counter, and empties the static list.
        assertFalse(prefs("MyPref").contains("Decimal_0"));
        assertFalse(prefs("MyPref").contains("Contador"));
        assertTrue(MapsActivity.favorites.isEmpty());
    }

    @Test
    public void settingsOkSavesAndAppliesAndCancelLeavesAll() {
        start();
        Dialog dialog = settings();
        // With nothing saved, the latitude field starts at "0".
        assertEquals("0", ((EditText) dialog.findViewById(R.id.LatInput)).getText().toString());
        ((EditText) dialog.findViewById(R.id.LatInput)).setText("40");
        dialog.findViewById(R.id.CancelButton).performClick();
        // Cancel closes the dialog without writing any setting.
        assertFalse(prefs("MyPrefConfig").contains("LatConfig"));

        dialog = settings();
        ((EditText) dialog.findViewById(R.id.LatInput)).setText("-33.5");
        ((EditText) dialog.findViewById(R.id.LngInput)).setText("151");
        ((Spinner) dialog.findViewById(R.id.SpinnerZoom)).setSelection(4);
        ((Spinner) dialog.findViewById(R.id.SpinnerMapType)).setSelection(1);
        // MGRS starts ticked, so this click turns that format off.
        dialog.findViewById(R.id.CheckMGRS).performClick();
        // Runs what the clicks and spinner selections posted before OK reads the chosen positions.
        idle();
        dialog.findViewById(R.id.okButton).performClick();
        SharedPreferences saved = prefs("MyPrefConfig");
        assertEquals("-33.5", saved.getString("LatConfig", null));
        // Zoom spinner position 4 is stored as the zoom value "8", not as a position.
        assertEquals("8", saved.getString("ZoomConfig", null));
        // The map type is stored as the spinner position, 1, and applied as map type 2.
        assertEquals(1, saved.getInt("MapaConfigPos", 0));
        assertFalse(saved.getBoolean("MGRSConfig", true));
        // OK also applies the new point, zoom and map type at once and closes the dialog.
        assertAt(-33.5, 151, onlyMarker().getPosition());
        assertEquals(8f, map.getZoom(), 0);
        assertEquals(2, map.getMapType());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsRejectAPointOutOfRange() {
        start();
        Dialog dialog = settings();
        ((EditText) dialog.findViewById(R.id.LatInput)).setText("85.5");
        // Latitude 85.5 is rejected with the latitude-range alert.
        dialog.findViewById(R.id.okButton).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.LatMaxMin), shadowOf(alert).getMessage().toString());

        ((EditText) dialog.findViewById(R.id.LatInput)).setText("85");
        ((EditText) dialog.findViewById(R.id.LngInput)).setText("-180");
        // Latitude 85 passes, and longitude -180 is then rejected with the longitude-range alert.
        dialog.findViewById(R.id.okButton).performClick();
        alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.LonMaxMin), shadowOf(alert).getMessage().toString());
        // After a rejected value the dialog stays open and nothing is saved.
        assertTrue(dialog.isShowing());
        assertFalse(prefs("MyPrefConfig").contains("LatConfig"));
    }

    @Test
    public void aboutHelpAndChangelogDialogsShowAndClose() {
        start();
        menu(R.id.about);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.AcercaDe), shadowOf(dialog).getTitle().toString());
        // The rating button opens the app's store page with a view intent.
        dialog.findViewById(R.id.ratingButton).performClick();
        assertEquals("market://details?id=com.example.mapapp",
                shadowOf(activity).getNextStartedActivity().getData().toString());
        dialog.findViewById(R.id.dialogOkButton).performClick();
        assertFalse(dialog.isShowing());

        // Help and changelog reuse the same dialog object as About, changing only its title and
        // content.
        menu(R.id.help);
        assertEquals(activity.getString(R.string.Ayuda), shadowOf(dialog).getTitle().toString());
        assertTrue(dialog.isShowing());
        menu(R.id.changelog);
        assertEquals(activity.getString(R.string.ChangeLogTitle), shadowOf(dialog).getTitle().toString());
        dialog.findViewById(R.id.dialogOkButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void menuButtonOpensAPopupWithIcons() {
        start();
        clickText(activity.getString(R.string.menu));
        ListView list = popupList();
        // The popup holds five items, and every one of them has an icon set.
        assertEquals(5, list.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            assertNotNull(((MenuItem) list.getAdapter().getItem(i)).getIcon());
        }
    }
}
