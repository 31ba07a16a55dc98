/*
 * Converts latitude and longitude to UTM and MGRS text, and formats decimal degrees as degrees,
 * minutes and seconds. Two separate paths exist. toUtm feeds radians and a zone derived from
 * longitude into latLonToUtm, which uses the two semi-axis constants and a series built on
 * meridianArc. toMgrs calls initEllipsoid and then computeCoordinates, which reads the eqRadius
 * and eccSquared values set there, and it builds the grid square letters through getMgrs,
 * getSetNumber and getLetters. Results pass between steps through static fields such as result,
 * zoneNumber and zoneLabel, so calls share state across all instances, and initEllipsoid must run
 * before computeCoordinates.
 */
package geo.utm;

public class UtmCoordinates {
    /**
     * Pi to 14 decimals, used only by toRadians; computeCoordinates uses degToRad instead.
     */
    static double PI = 3.14159265358979;
    //Valores para el calculo Lat-Lon
    static double eqRadius;
    /**
     * Set together with eqRadius by initEllipsoid and zero until it runs.
     */
    static double eccSquared;
    /**
     * Derived as eccSquared / (1 - eccSquared), about 0.006739 for the WGS84 value.
     */
    static double eccPrimeSquared;
    //Valores para el alculo Lat-Lon Y el UTM
    static double degToRad = 0.017453292519943295; //PI / 180
    //Valores para el Calculo UTM
    static double semiMajorAxis = 6378137.0; //Ecuatorial
    /**
     * Together with semiMajorAxis, these drive meridianArc and computeEastingNorthing regardless
     * of useWgs84.
     */
    static double semiMinorAxis = 6356752.314; //Polar
    //Valores para el Calculo UTM
    static double easting;
    /**
     * Written by computeCoordinates alongside result; toMgrs reads result rather than these
     * fields.
     */
    static double northing;
    static double scaleFactor = 0.9996;
    static int zoneNumber;
    /**
     * Zone number, latitude band and a trailing space, for example "30T " for zone 30 at latitude
     * 40.
     */
    static String zoneLabel;
    //Valores para el Calculo MGRS
    static int gridSize = 100000; //100 km
    static char latBand;
    static char colLetter;
    static char rowLetter;
    static int mgrsEasting;
    static int mgrsNorthing;
    static boolean useWgs84 = true; //Si es true usa los valores de WGS84
    /**
     * These match the lengths of the column and row letter strings in getLetters, 8 and 20.
     */
    static int columnCount = 8;
    static int rowCount = 20;
    /**
     * computeCoordinates adds falseEasting to every easting; toMgrs adds falseNorthing only for
     * southern latitudes.
     */
    static double falseEasting = 500000.0;
    static double falseNorthing = 10000000.0;
    static double scale = 0.9996;
    /**
     * Filled by computeCoordinates with easting, northing and zone number, in that order.
     */
    static double[] result = new double[3];

    //Calculates the MeridianArc
    public static double meridianArc(double phi) {
        // n is the third flattening from the two semi-axes. The arc is c1 times phi plus sine
        // terms in 2, 4, 6 and 8 phi, with phi in radians, so phi 0 gives 0.
        double n = (semiMajorAxis - semiMinorAxis) / (semiMajorAxis + semiMinorAxis);
        double c1 = (semiMajorAxis + semiMinorAxis) / 2.0 * (1 + Math.pow(n, 2) / 4 + Math.pow(n, 4) / 64);
        double c2 = -3.0 * n / 2 + 9.0 * Math.pow(n, 3) / 16 - 3.0 * Math.pow(n, 5) / 32;
        double c3 = Math.pow(n, 2) * 15.0 / 16 - Math.pow(n, 4) * 15.0 / 32;
        double c4 = -35.0 * Math.pow(n, 3) / 48 + Math.pow(n, 5) * 105.0 / 256;
        double c5 = Math.pow(n, 4) * 315.0 / 512;
        return c1 * (phi + c2 * Math.sin(2.0 * phi) + c3 * Math.sin(4 * phi) + c4 * Math.sin(6 * phi) + c5 * Math.sin(8 * phi));
    }

    public static double toRadians(double degrees) {
        // For example, 180 gives PI and 90 gives PI / 2.
        return degrees / 180.0 * PI;
    }

    /**
     * Expects degrees and needs initEllipsoid to have run. Updates zoneNumber, latBand, zoneLabel,
     * easting, northing and result, leaving northing without the false northing that toMgrs adds
     * for southern latitudes.
     */
    public static void computeCoordinates(double latitude, double longitude) {
        double lon = longitude;
        double shiftedLon = lon + 180.0;
        double latRad = degToRad * latitude;
        zoneNumber = getUtmZone(latitude, lon);
        latBand = getLatitudeBand(latitude);
        // Central meridian of the zone in radians; zone 30 gives (29 * 6 - 177) = -3 degrees.
        double centralMeridian = ((zoneNumber - 1) * 6 - 177) * degToRad;
        zoneLabel = "" + zoneNumber + getLatitudeBand(latitude) + " ";
        double n = eqRadius / Math.sqrt(1.0 - eccSquared * Math.sin(latRad) * Math.sin(latRad));
        double t = Math.tan(latRad) * Math.tan(latRad);
        double c = eccPrimeSquared * Math.cos(latRad) * Math.cos(latRad);
        // Wraps the longitude before taking its offset from the central meridian; 190 shifts to
        // 370, drops one turn to 10, then 10 - 180 gives -170.
        double a = Math.cos(latRad) * ((degToRad * (shiftedLon - ((int) (shiftedLon / 360.0)) * 360.0 - 180.0)) - centralMeridian);
        // Meridian distance from the equator as a series in eccSquared.
        double m = eqRadius * ((1.0 - eccSquared / 4.0 - eccSquared * eccSquared * 3.0 / 64.0 - eccSquared * eccSquared * eccSquared * 5.0 / 256.0) * latRad - (eccSquared * 3.0 / 8.0 + 3.0 * eccSquared * eccSquared / 32.0 + eccSquared * 45.0 * eccSquared * eccSquared / 1024.0) * Math.sin(2.0 * latRad) + (15.0 * eccSquared * eccSquared / 256.0 + 45.0 * eccSquared * eccSquared * eccSquared / 1024.0) * Math.sin(4.0 * latRad) - 35.0 * eccSquared * eccSquared * eccSquared / 3072.0 * Math.sin(6.0 * latRad));
        // With the offset a at 0, every term vanishes and easting is exactly the 500000 false
        // easting.
        easting = scale * n * (a + (1.0 - t + c) * (a * a * a) / 6.0 + (5.0 - 18.0 * t + t * t + 72.0 * c - 58.0 * eccPrimeSquared) * (a * a * a * a * a) / 120.0) + falseEasting;
        northing = scale * (m + n * Math.tan(latRad) * (a * a / 2.0 + (5.0 - t + 9.0 * c + 4.0 * c * c) * (a * a * a * a) / 24.0 + (61.0 - 58.0 * t + t * t + 600.0 * c - 330.0 * eccPrimeSquared) * (a * a * a * a * a * a) / 720.0));
        result[0] = easting;
        result[1] = northing;
        result[2] = zoneNumber;
    }

    /**
     * Takes latitude and longitude in radians plus a zone number, writes easting and northing into
     * utm, and returns the zone unchanged.
     */
    public static double latLonToUtm(double lat, double lon, double pUtmZone, double[] utm) {
        double utmZone = pUtmZone;

        double centralLon = zoneCentralMeridian(utmZone);

        computeEastingNorthing(lat, lon, centralLon, utm);

        // Scale factor and false easting are applied only after the raw projection, so a point on
        // the central meridian gets 500000.
        utm[0] = scaleFactor * utm[0] + 500000.0;
        utm[1] = scaleFactor * utm[1];

        // Southern points give a negative northing and are shifted up by 10000000, so -1000
        // becomes 9999000.
        if (utm[1] < 0.0)
            utm[1] = 10000000.0 + utm[1];

        return utmZone;
    }

    /**
     * All angles are in radians. Easting sums four odd powers of the longitude offset, and
     * northing adds four even powers to the meridian arc; both are raw, with no scale factor or
     * false offsets.
     */
    public static void computeEastingNorthing(double lat, double lon, double centralMeridian, double[] utm) {
        double lon_rad = lon;
        double lat_rad = lat;
        double centralMeridian_rad = centralMeridian;

        double easting;
        double northing;
        double a = semiMajorAxis;
        double b = semiMinorAxis;

        double latRad = lat;

        // e2 is the second eccentricity squared times cos squared of latitude, and n is the prime
        // vertical radius derived from it.
        double e2 = (Math.pow(a, 2.0) - Math.pow(b, 2.0)) / Math.pow(b, 2.0) * Math.pow(Math.cos(lat_rad), 2.0);
        double n = Math.pow(a, 2.0) / (b * Math.sqrt(e2 + 1.0));
        double tan = Math.tan(lat_rad);
        double t = tan * tan;
        double deltaLon = (lon_rad - centralMeridian_rad);

        //easting
        double A1 = n * Math.cos(lat_rad) * deltaLon;
        double A2 = n / 6.0 * Math.pow(Math.cos(latRad), 3.0) * (1.0 - t + e2) * Math.pow(deltaLon, 3);
        double A3 = n / 120.0 * Math.pow(Math.cos(latRad), 5.0) * (5.0 - 18.0 * t + t * t + 14.0 * e2 - 58.0 * t * e2) * Math.pow(deltaLon, 5);
        double A4 = n / 5040.0 * Math.pow(Math.cos(latRad), 7.0) * (61.0 - 479.0 * t + 179.0 * (t * t) - (t * t * t)) * Math.pow(deltaLon, 7);

        easting = A1 + A2 + A3 + A4;

        //northing
        double A5 = meridianArc(latRad);
        double A6 = tan / 2.0 * n * Math.pow(Math.cos(latRad), 2) * Math.pow(deltaLon, 2);
        double A7 = tan / 24.0 * n * Math.pow(Math.cos(latRad), 4) * (5.0 - t + 9.0 * e2 + 4.0 * (e2 * e2)) * Math.pow(deltaLon, 4);
        double A8 = tan / 720.0 * n * Math.pow(Math.cos(latRad), 6) * (61.0 - 58.0 * t + (t * t) + 270.0 * e2 - 330.0 * t * e2) * Math.pow(deltaLon, 6);
        double A9 = tan / 40320.0 * n * Math.pow(Math.cos(latRad), 8) * (1385.0 - 3111.0 * t + 543.0 * (t * t) - (t * t * t)) * Math.pow(deltaLon, 8);

        northing = A5 + A6 + A7 + A8 + A9;

        utm[0] = easting;
        utm[1] = northing;
    }

    /**
     * Zone z has its central meridian at 6z - 183 degrees, so zone 30 gives -3 degrees, returned
     * in radians.
     */
    public static double zoneCentralMeridian(double zoneNumber) {
        return toRadians(zoneNumber * 6.0 - 183.0);
    }

    /**
     * Bands are 8 degrees wide from -80 to 72, and X covers 72 to 84 inclusive; anything outside
     * -80..84 keeps 'Z'. A boundary belongs to the band above it, so 8.0 gives 'P'.
     */
    public static char getLatitudeBand(double latitude) {
        char LatitudeBand = 'Z';

        if (84.0 >= latitude && latitude >= 72.0)
            LatitudeBand = 'X';
        else if (72.0 > latitude && latitude >= 64.0)
            LatitudeBand = 'W';
        else if (64.0 > latitude && latitude >= 56.0)
            LatitudeBand = 'V';
        else if (56.0 > latitude && latitude >= 48.0)
            LatitudeBand = 'U';
        else if (48.0 > latitude && latitude >= 40.0)
            LatitudeBand = 'T';
        else if (40.0 > latitude && latitude >= 32.0)
            LatitudeBand = 'S';
        else if (32.0 > latitude && latitude >= 24.0)
            LatitudeBand = 'R';
        else if (24.0 > latitude && latitude >= 16.0)
            LatitudeBand = 'Q';
        else if (16.0 > latitude && latitude >= 8.0)
            LatitudeBand = 'P';
        else if (8.0 > latitude && latitude >= 0.0)
            LatitudeBand = 'N';
        else if (0.0 > latitude && latitude >= -8.0)
            LatitudeBand = 'M';
        else if (-8.0 > latitude && latitude >= -16.0)
            LatitudeBand = 'L';
        else if (-16.0 > latitude && latitude >= -24.0)
            LatitudeBand = 'K';
        else if (-24.0 > latitude && latitude >= -32.0)
            LatitudeBand = 'J';
        else if (-32.0 > latitude && latitude >= -40.0)
            LatitudeBand = 'H';
        else if (-40.0 > latitude && latitude >= -48.0)
            LatitudeBand = 'G';
        else if (-48.0 > latitude && latitude >= -56.0)
            LatitudeBand = 'F';
        else if (-56.0 > latitude && latitude >= -64.0)
            LatitudeBand = 'E';
        else if (-64.0 > latitude && latitude >= -72.0)
            LatitudeBand = 'D';
        else if (-72.0 > latitude && latitude >= -80.0)
            LatitudeBand = 'C';

        return LatitudeBand;
    }

    /**
     * Chooses N or S for orientation "latitud" and E or W otherwise, by sign. For example, -3.5
     * with "longitud" gives 3 degrees, 30 minutes, 0 seconds and W.
     */
    public static CharSequence formatCoordinate(Double c, String orientation) {
        String direction;
        float flPart;
        int minutos;
        int segundos;

        if (c < 0) {
            c = -1.0 * c;
            direction = orientation.equals("latitud") ? "S" : "W";
        } else {
            direction = orientation.equals("latitud") ? "N" : "E";
        }

        int grado = (int) Math.abs(Math.floor(c));
        flPart = (float) ((c - Math.floor(c)) * 60.0);
        minutos = (int) Math.floor(((c - Math.floor(c)) * 60));
        // Seconds come from the float minutes value and are rounded to two decimals, then
        // truncated to an int by roundToInt.
        segundos = roundToInt((flPart - Math.floor(flPart)) * 60, 2);

        return grado + "\u00ba" + minutos + "'" + segundos + "\"" + direction;
    }

    /**
     * Joins both parts with a comma, for example 40º0'0"N, 3º30'0"W.
     */
    public static CharSequence formatLatLon(Double latitude, Double longitude) {

        CharSequence latitudeFormatted, longitudeFormatted;
        latitudeFormatted = formatCoordinate(latitude, "latitud");
        longitudeFormatted = formatCoordinate(longitude, "longitud");

        return latitudeFormatted + ", " + longitudeFormatted;
    }

    /**
     * For example, 1.2345 with 2 decimals gives round(123.45) / 100 = 1.23.
     */
    public static double roundTo(double value, double decimals) {
        return (Math.round(value * Math.pow(10, decimals))) / Math.pow(10, decimals);
    }

    /**
     * Rounds like roundTo and then truncates toward zero, so 59.996 gives 60 and 59.994 gives 59.
     */
    public static int roundToInt(Double value, int decimals) {
        return (int) ((Math.round(value * Math.pow(10, decimals))) / Math.pow(10, decimals));
    }

    //MGRS
    public static String getMgrs(int zone, double northing, double easting) {
        // Counts whole 100 km steps, with rows starting at 1; northing 4450000 takes 44 steps, so
        // nSquare is 45 and row is 45 % 20 = 5.
        double n = Math.round(northing);
        int nSquare = 1;

        while (n >= gridSize) {
            n -= gridSize;
            nSquare++;
        }

        int row = nSquare % rowCount;
        // Columns start at 0, so easting 440000 gives eSquare 4 and col 4 % 8 = 4.
        double e = Math.round(easting);
        int eSquare = 0;

        while (e >= gridSize) {
            e -= gridSize;
            eSquare++;
        }

        int col = eSquare % columnCount;
        // The zone picks one of six letter sets.
        int set = getSetNumber(zone);
        return getLetters(set, row, col);
    }

    /**
     * Maps the zone to 1..6 by zone % 6, with multiples of 6 giving 6, so zone 30 gives 6. A
     * negative zone that is not a multiple of 6 leaves a negative remainder and returns -1.
     */
    public static int getSetNumber(int utmZone) {
        int setNumber = utmZone % 6;

        if (setNumber == 0)
            return 6;
        else if (setNumber == 1)
            return 1;
        else if (setNumber == 2)
            return 2;
        else if (setNumber == 3)
            return 3;
        else if (setNumber == 4)
            return 4;
        else if (setNumber == 5)
            return 5;
        else
            return -1;
    }

    /**
     * Wraps longitude into -180..180, then counts 6-degree zones from -180; -3.7 gives int(176.3 /
     * 6) + 1 = 30.
     */
    public static int getUtmZone(double latitude, double longitude) {
        double dLongitude = longitude + 180.0;
        int adjustedLongitude = (int) (dLongitude / 360.0) * 360;
        dLongitude = dLongitude - adjustedLongitude - 180.0;
        int zone = ((int) ((180.0 + dLongitude) / 6.0)) + 1;

        // From latitude 56 to 64 and longitude 3 to 12, the zone is forced to 32.
        if (latitude >= 56.0 && latitude < 64.0 && dLongitude >= 3.0 && dLongitude < 12.0)
            zone = 32;

        // From latitude 72 to 84, the four listed longitude ranges map to zones 31, 33, 35 and 37.
        if (latitude >= 72.0 && latitude < 84.0) {
            if (dLongitude >= 0.0 && dLongitude < 9.0) {
                zone = 31;
            } else if (dLongitude >= 9.0 && dLongitude < 21.0) {
                zone = 33;
            } else if (dLongitude >= 21.0 && dLongitude < 33.0) {
                zone = 35;
            } else if (dLongitude >= 33.0 && dLongitude < 42.0) {
                zone = 37;
            }
        }

        return zone;
    }

    /**
     * A row or column of 0 picks the last letter, and any other value k picks index k - 1. Odd
     * sets start row letters at A, and even sets at F. Also stores both letters in colLetter and
     * rowLetter. Set 6, col 4 and row 5 give "VK". A set outside 1..6 leaves both strings empty,
     * so charAt throws.
     */
    public static String getLetters(int set, int row, int col) {
        String columnLetters = "";
        String rowLetters = "";
        int rowIndex, columnIndex;

        if (row == 0)
            rowIndex = rowCount - 1;
        else
            rowIndex = row - 1;

        if (col == 0)
            columnIndex = columnCount - 1;
        else
            columnIndex = col - 1;

        switch (set) {
            case 1:
                columnLetters = "ABCDEFGH";
                rowLetters = "ABCDEFGHJKLMNPQRSTUV";
                break;
            case 2:
                columnLetters = "JKLMNPQR";
                rowLetters = "FGHJKLMNPQRSTUVABCDE";
                break;
            case 3:
                columnLetters = "STUVWXYZ";
                rowLetters = "ABCDEFGHJKLMNPQRSTUV";
                break;
            case 4:
                columnLetters = "ABCDEFGH";
                rowLetters = "FGHJKLMNPQRSTUVABCDE";
                break;
            case 5:
                columnLetters = "JKLMNPQR";
                rowLetters = "ABCDEFGHJKLMNPQRSTUV";
                break;
            case 6:
                columnLetters = "STUVWXYZ";
                rowLetters = "FGHJKLMNPQRSTUVABCDE";
                break;
        }

        colLetter = columnLetters.charAt(columnIndex);
        rowLetter = rowLetters.charAt(rowIndex);

        return "" + columnLetters.charAt(columnIndex) + rowLetters.charAt(rowIndex);
    }

    /**
     * Shifts longitude by one turn when it is outside -180..180, projects with computeCoordinates,
     * and adds falseNorthing for southern latitudes. It then joins the zone label, the grid square
     * and two numeric parts padded to precision digits. The first part is taken from the easting
     * and the second from the northing.
     */
    public String toMgrs(double latitude, double longitude, float precision) {
        initEllipsoid();
        double easting, northing;
        String gridSquare, prec0, mgrs;

        if (longitude < -180.0)
            longitude += 360.0;
        else if (longitude > 180.0)
            longitude -= 360.0;

        computeCoordinates(latitude, longitude);

        easting = result[0];
        northing = result[1];

        if (latitude < 0.0)
            northing += falseNorthing;


        gridSquare = getMgrs(zoneNumber, northing, easting);
        mgrsEasting = (int) Math.round(northing) % gridSize;
        mgrsNorthing = (int) Math.round(easting) % gridSize;
        // Drops digits below the requested precision; precision 3 divides by 100, so 45678 becomes
        // 456.
        mgrsEasting = (int) Math.floor(mgrsEasting / Math.pow(10, 5.0F - precision));
        mgrsNorthing = (int) Math.floor(mgrsNorthing / Math.pow(10, 5.0F - precision));

        prec0 = "";
        int tempPrec = String.valueOf(mgrsNorthing).length();

        // Pads with leading zeros up to precision digits, so 45 at precision 3 becomes 045.
        while (tempPrec < precision) {
            prec0 += "0";
            tempPrec++;
        }

        mgrs = zoneLabel + " " + gridSquare + " " + prec0 + mgrsNorthing + " ";

        prec0 = "";
        tempPrec = String.valueOf(mgrsEasting).length();

        while (tempPrec < precision) {
            prec0 += "0";
            tempPrec++;
        }

        mgrs += prec0 + mgrsEasting;
        return mgrs;
    }

    /**
     * Converts degrees to radians and takes the zone from longitude alone as floor((lon + 180) /
     * 6) + 1. Prints the zone, N or S, then easting and northing rounded to two decimals. This
     * path never reads eqRadius, so it does not need initEllipsoid.
     */
    public CharSequence toUtm(float latitude, float longitude) {
        double zone;
        double utm[] = new double[2];

        zone = (double) latLonToUtm(toRadians(latitude), toRadians(longitude), Math.floor((longitude + 180.0) / 6.0) + 1.0, utm);
        String prefix = latitude < 0 ? "S" : "N";
        return (Math.round(zone)) + " " + prefix + "  " + roundTo(utm[0], 2) + "  " + roundTo(utm[1], 2);
    }

    /**
     * Chooses between the two constant sets using useWgs84 and derives eccPrimeSquared;
     * computeCoordinates reads all three values.
     */
    public void initEllipsoid() {
        if (useWgs84) {
            eqRadius = 6378137;
            eccSquared = 0.006694380023;
        } else {
            eqRadius = 6378206.4;
            eccSquared = 0.006768658;
        }

        eccPrimeSquared = eccSquared / (1.0 - eccSquared);
    }
}
