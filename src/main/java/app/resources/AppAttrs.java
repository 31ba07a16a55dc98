package app.resources;

import com.selnelor.geoposicion.R;

/**
 * The app's own theme attributes that ThemeOverlayHelper reads.
 */
public final class AppAttrs {
    public static final int themeOverlay = R.attr.themeOverlay;
    public static final int styleOverlay = R.attr.styleOverlay;
}
