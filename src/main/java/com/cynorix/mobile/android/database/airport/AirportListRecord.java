package com.cynorix.mobile.android.database.airport;

import com.cynorix.mobile.android.database.DatabaseHelper;

/** A row of the airport database: an airport with its city, region, country and position. */
public class AirportListRecord {

    private final String airportCode;
    private final String airportFullName;
    private final String airportName;
    private final boolean awardOnly;
    private final String cityCode;
    private final String cityName;
    private final String region;
    private final String alias;
    private final double latitude;
    private final double longitude;
    private final boolean hasPeltaNia;
    private final String countryCode;
    private final String sortOrder;
    private final String cityType;
    private final String displayRegion;

    public AirportListRecord(String airportCode, String airportFullName, String airportName, boolean awardOnly,
                             String cityCode, String cityName, String region, String alias, double latitude,
                             double longitude, boolean hasPeltaNia, String countryCode, String sortOrder,
                             String cityType, String displayRegion) {
        this.airportCode = airportCode;
        this.airportFullName = airportFullName;
        this.airportName = airportName;
        this.awardOnly = awardOnly;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.region = region;
        this.alias = alias;
        this.latitude = latitude;
        this.longitude = longitude;
        this.hasPeltaNia = hasPeltaNia;
        this.countryCode = countryCode;
        this.sortOrder = sortOrder;
        this.cityType = cityType;
        this.displayRegion = displayRegion;
    }

    /** A record without alias and display region (the nearby-airports search). */
    public AirportListRecord(String airportCode, String airportFullName, String airportName, boolean awardOnly,
                             String cityCode, String cityName, String region, double latitude, double longitude,
                             boolean hasPeltaNia, String countryCode, String cityType, String sortOrder) {
        this(airportCode, airportFullName, airportName, awardOnly, cityCode, cityName, region, null, latitude,
                longitude, hasPeltaNia, countryCode, sortOrder, cityType, null);
    }

    /** The airport's record, or null when the database has none; the helper is closed after. */
    public static AirportListRecord getByAirportCode(String airportCode, DatabaseHelper databaseHelper) {
        if (airportCode == null) {
            return null;
        }
        try {
            return databaseHelper.getAirportListRecord(airportCode);
        } finally {
            databaseHelper.closeDatabase();
        }
    }

    public String getAirportCode() {
        return airportCode;
    }

    public String getAirportFullName() {
        return airportFullName;
    }

    public String getAirportName() {
        return airportName;
    }

    public boolean isAwardOnly() {
        return awardOnly;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getRegion() {
        return region;
    }

    public String getAlias() {
        return alias;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public boolean hasPeltaNia() {
        return hasPeltaNia;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getCityType() {
        return cityType;
    }

    public String getDisplayRegion() {
        return displayRegion;
    }

    /** The airport's time zone id; the airport list holds none, so callers fall back (null). */
    public String getTimeZoneId() {
        return null;
    }

    @Override
    public String toString() {
        return airportCode + " " + airportFullName;
    }
}
