package res;

import com.selnelor.geoposicion.R;

/**
 * The app's id resources under the names its code uses.
 */
public final class IdRes {
    public static final int CancelButton = R.id.CancelButton;
    public static final int CheckDMS = R.id.CheckDMS;
    public static final int CheckDecimal = R.id.CheckDecimal;
    public static final int CheckGmaps = R.id.CheckGmaps;
    public static final int CheckMGRS = R.id.CheckMGRS;
    public static final int CheckUTM = R.id.CheckUTM;
    public static final int FileName = R.id.FileName;
    public static final int Hybrid = R.id.Hybrid;
    public static final int LatInput = R.id.LatInput;
    public static final int LngInput = R.id.LngInput;
    public static final int NombreFavorito = R.id.NombreFavorito;
    public static final int Satelite = R.id.Satelite;
    public static final int SpinnerMapType = R.id.SpinnerMapType;
    public static final int SpinnerZoom = R.id.SpinnerZoom;
    public static final int Terrain = R.id.Terrain;
    public static final int about = R.id.about;
    public static final int adView = R.id.adView;
    public static final int atvCity = R.id.atvCity;
    public static final int cancelEtiquetado = R.id.cancelEtiquetado;
    public static final int changelog = R.id.changelog;
    public static final int clearSearch = R.id.clearSearch;
    public static final int config = R.id.config;
    public static final int decimalRow = R.id.decimalRow;
    public static final int dialogOkButton = R.id.dialogOkButton;
    public static final int dmsRow = R.id.dmsRow;
    public static final int fav = R.id.fav;
    public static final int favDMS = R.id.favDMS;
    public static final int favDecimal = R.id.favDecimal;
    public static final int favList = R.id.favList;
    public static final int help = R.id.help;
    public static final int latLngDecimal = R.id.latLngDecimal;
    public static final int latLngDms = R.id.latLngDms;
    public static final int latLngMGRS = R.id.latLngMGRS;
    public static final int latLngUTM = R.id.latLngUTM;
    public static final int map = R.id.map;
    public static final int mgrsRow = R.id.mgrsRow;
    public static final int my_location = R.id.my_location;
    public static final int okButton = R.id.okButton;
    public static final int okEtiquetado = R.id.okEtiquetado;
    public static final int okFavList = R.id.okFavList;
    public static final int ratingButton = R.id.ratingButton;
    public static final int shareButton = R.id.shareButton;
    public static final int utmRow = R.id.utmRow;
    public static final int zoom = R.id.zoom;
}
