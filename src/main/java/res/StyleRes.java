package res;

import com.selnelor.geoposicion.R;

/**
 * The app's style resources under the names its code uses.
 */
public final class StyleRes {
    public static final int SettingsDialog = R.style.SettingsDialog;
}
