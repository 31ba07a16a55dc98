package res;

import com.selnelor.geoposicion.R;

/**
 * The app's layout resources under the names its code uses.
 */
public final class LayoutRes {
    public static final int about_dialog = R.layout.about_dialog;
    public static final int activity_maps = R.layout.activity_maps;
    public static final int changelog_dialog = R.layout.changelog_dialog;
    public static final int custom_info_contents = R.layout.custom_info_contents;
    public static final int fav_list = R.layout.fav_list;
    public static final int help_dialog = R.layout.help_dialog;
    public static final int label_dialog = R.layout.label_dialog;
    public static final int settings_dialog = R.layout.settings_dialog;
}
