package res;

import com.selnelor.geoposicion.R;

/**
 * The app's menu resources under the names its code uses.
 */
public final class MenuRes {
    public static final int main_menu = R.menu.main_menu;
}
