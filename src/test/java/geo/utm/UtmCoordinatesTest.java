/*
 * Checks UtmCoordinates against fixed strings from toUtm, toMgrs at a given digit precision, and
 * formatLatLon, covering southern and western points, the Norway and Svalbard zones that only MGRS
 * applies, and reduced precision.
 */
package geo.utm;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtmCoordinatesTest {
    private final UtmCoordinates utm = new UtmCoordinates();

    @Test
    public void southernPointsGetTheFalseNorthingAndSouthWestLetters() {
        assertEquals("56 S  334369.08  6250948.23", utm.toUtm(-33.8688f, 151.2093f).toString());
        assertEquals("56H  LH 34369 50948", utm.toMgrs(-33.8688, 151.2093, 5f));
        assertEquals("34º36'13\"S, 58º22'53\"W", UtmCoordinates.formatLatLon(-34.6037, -58.3816).toString());
        // Longitude -0.5 gives zone floor((-0.5+180)/6)+1 = 30, and latitude -0.5 falls in band M.
        assertEquals("30M  YE 78266 44682", utm.toMgrs(-0.5, -0.5, 5f));
    }

    @Test
    public void mgrsFollowsTheNorwayAndSvalbardZonesButUtmKeepsTheLongitudeZone() {
        assertEquals("32V  KN 97354 00648", utm.toMgrs(60.3913, 5.3221, 5f));
        // By the plain 6-degree rule, floor((5.3221+180)/6)+1 = 31, while the MGRS call above
        // moves the same point to 32V.
        assertEquals("31 N  627970.86  6697245.76", utm.toUtm(60.3913f, 5.3221f).toString());
        assertEquals("33X  WG 14279 83355", utm.toMgrs(78.2232, 15.6267, 5f));
        assertEquals("31X  EG 45649 81470", utm.toMgrs(78.2, 5.0, 5f));
    }

    @Test
    public void lowerPrecisionKeepsLeadingDigitsPaddedWithZeros() {
        assertEquals("31N  BA 217 055", utm.toMgrs(0.05, 0.5, 3f));
    }
}
