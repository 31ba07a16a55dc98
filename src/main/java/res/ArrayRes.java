package res;

import com.selnelor.geoposicion.R;

/**
 * The app's array resources under the names its code uses.
 */
public final class ArrayRes {
    public static final int map_types = R.array.map_types;
    public static final int zoom_levels = R.array.zoom_levels;
}
