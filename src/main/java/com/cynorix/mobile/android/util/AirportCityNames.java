package com.cynorix.mobile.android.util;

import android.content.Context;

import com.cynorix.mobile.android.database.DatabaseHelper;
import com.cynorix.mobile.android.database.airport.AirportListRecord;

/**
 * Names of an airport from the airport database: its city, full name, city with state or
 * country, region and time zone; see {@link DeltaAndroidCityAirportUtils}.
 */
public final class AirportCityNames {

    private AirportCityNames() {
    }

    /** The city, or the code itself when the airport is unknown. */
    public static String cityNameForAirportCode(Context context, String airportCode) {
        return DeltaAndroidCityAirportUtils.cityNameForAirportCode(context, airportCode);
    }

    public static String cityName(Context context, String airportCode) {
        return cityNameForAirportCode(context, airportCode);
    }

    public static String getCityName(Context context, String airportCode) {
        return cityNameForAirportCode(context, airportCode);
    }

    /** The full name, or null when the airport is unknown. */
    public static String getAirportFullName(Context context, String airportCode) {
        return DeltaAndroidCityAirportUtils.fullAirportNameFromAirportCode(context, airportCode);
    }

    public static String getAirportName(Context context, String airportCode) {
        return getAirportFullName(context, airportCode);
    }

    /** "City, State" style, or null when the airport is unknown. */
    public static String getAirportCityState(Context context, String airportCode) {
        return DeltaAndroidCityAirportUtils.formattedAirportCityStateFromAirportCode(context, airportCode);
    }

    /** The airport's city with state or country, or the text itself when it is no known airport. */
    public static String format(Context context, String airportCode) {
        String cityState = getAirportCityState(context, airportCode);
        return cityState == null ? airportCode : cityState;
    }

    public static String getTimeZoneId(Context context, String airportCode) {
        return DeltaAndroidCityAirportUtils.timeZoneFromAirportCode(context, airportCode);
    }

    /** The airport's region, or "" when it has none or is unknown. */
    public static String regionName(Context context, String airportCode) {
        AirportListRecord record = AirportListRecord.getByAirportCode(airportCode, new DatabaseHelper(context, "airports.db"));
        return record == null || record.getRegion() == null ? "" : record.getRegion();
    }

    public static boolean isValidAirportCode(String airportCode) {
        return DeltaAndroidCityAirportUtils.isValidCityCode(airportCode);
    }
}
