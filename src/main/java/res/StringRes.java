package res;

import com.selnelor.geoposicion.R;

/**
 * The app's string resources under the names its code uses.
 */
public final class StringRes {
    public static final int AcercaDe = R.string.AcercaDe;
    public static final int Ayuda = R.string.Ayuda;
    public static final int ChangeLogTitle = R.string.ChangeLogTitle;
    public static final int Configuracion = R.string.Configuracion;
    public static final int LatMaxMin = R.string.LatMaxMin;
    public static final int LonMaxMin = R.string.LonMaxMin;
    public static final int busquedaFallida = R.string.busquedaFallida;
    public static final int clipBoard = R.string.clipBoard;
    public static final int decimalLabel = R.string.decimalLabel;
    public static final int direccionNoValida = R.string.direccionNoValida;
    public static final int dmsLabel = R.string.dmsLabel;
    public static final int elementoSinNombre = R.string.elementoSinNombre;
    public static final int favoritoGuardado = R.string.favoritoGuardado;
    public static final int footer = R.string.footer;
    public static final int mgrsLabel = R.string.mgrsLabel;
    public static final int nombreFavorito = R.string.nombreFavorito;
    public static final int shareSubject = R.string.shareSubject;
    public static final int shareTitle = R.string.shareTitle;
    public static final int sinSeleccion = R.string.sinSeleccion;
    public static final int utmLabel = R.string.utmLabel;
}
