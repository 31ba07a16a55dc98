// Stand-in for the geocoding service behind android.location.Geocoder, which has none here: a
// Robolectric shadow (named in src/test/resources/robolectric.properties) that looks names up in
// a small gazetteer of real places.
package geocoder;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class GazetteerGeocoder {
    /** Place, country, latitude, longitude. */
    static final String[][] PLACES = {
            {"Madrid", "España", "40.416775", "-3.703790"},
            {"Barcelona", "España", "41.387400", "2.168600"},
            {"Valencia", "España", "39.469900", "-0.376300"},
            {"Sevilla", "España", "37.389100", "-5.984500"},
            {"Zaragoza", "España", "41.648800", "-0.889100"},
            {"Málaga", "España", "36.721300", "-4.421400"},
            {"Bilbao", "España", "43.263000", "-2.935000"},
            {"Granada", "España", "37.177300", "-3.598600"},
            {"Salamanca", "España", "40.970100", "-5.663500"},
            {"Santander", "España", "43.462300", "-3.810000"},
            {"Santiago de Compostela", "España", "42.878200", "-8.544800"},
            {"Toledo", "España", "39.862800", "-4.027300"},
            {"Córdoba", "España", "37.888200", "-4.779400"},
            {"Lisboa", "Portugal", "38.722300", "-9.139300"},
            {"Porto", "Portugal", "41.157900", "-8.629100"},
            {"París", "Francia", "48.856600", "2.352200"},
            {"Londres", "Reino Unido", "51.507400", "-0.127800"},
            {"Roma", "Italia", "41.902800", "12.496400"},
            {"Berlín", "Alemania", "52.520000", "13.405000"},
            {"Bergen", "Noruega", "60.391300", "5.322100"},
            {"Longyearbyen", "Noruega", "78.223200", "15.626700"},
            {"Nueva York", "Estados Unidos", "40.712800", "-74.006000"},
            {"Ciudad de México", "México", "19.432600", "-99.133200"},
            {"Buenos Aires", "Argentina", "-34.603700", "-58.381600"},
            {"Sídney", "Australia", "-33.868800", "151.209300"},
            {"Tokio", "Japón", "35.676200", "139.650300"},
    };

    /** The places whose "name, country" starts with the given text, case and accents aside. */
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        // A null name throws NullPointerException inside fold, whereas Android's Geocoder throws
        // IllegalArgumentException.
        String wanted = fold(locationName);
        List<Address> found = new ArrayList<>();
        for (String[] place : PLACES) {
            String line = place[0] + ", " + place[1];
            // Answers come only from PLACES, never from a network, so the IOException Android's
            // Geocoder can raise never occurs; a blank or empty name matches nothing.
            if (!wanted.isEmpty() && found.size() < maxResults && fold(line).startsWith(wanted)) {
                Address address = new Address(Locale.getDefault());
                address.setFeatureName(place[0]);
                address.setAddressLine(0, line);
                address.setLatitude(Double.parseDouble(place[2]));
                address.setLongitude(Double.parseDouble(place[3]));
                found.add(address);
            }
        }
        return found;
    }

    private static String fold(String text) {
        return Normalizer.normalize(text.trim(), Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT);
    }
}
