package res;

import com.selnelor.geoposicion.R;

/**
 * The app's color resources under the names its code uses.
 */
public final class ColorRes {
    public static final int BotonesApagado = R.color.BotonesApagado;
    public static final int BotonesEncendido = R.color.BotonesEncendido;
}
