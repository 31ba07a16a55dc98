package res;

import com.selnelor.geoposicion.R;

/**
 * The app's drawable resources under the names its code uses.
 */
public final class DrawableRes {
    public static final int AboutIcon = R.drawable.about_icon;
    public static final int ChangeLogIcon = R.drawable.change_log_icon;
    public static final int HelpIcon = R.drawable.help_icon;
    public static final int config = R.drawable.config;
    public static final int favoriteAdd = R.drawable.favorite_add;
    public static final int locationFound = R.drawable.location_found;
    public static final int locationOff = R.drawable.location_off;
    public static final int locationSearching = R.drawable.location_searching;
    public static final int nav_unzoom = R.drawable.nav_unzoom;
    public static final int nav_zoom_orange = R.drawable.nav_zoom_orange;
}
