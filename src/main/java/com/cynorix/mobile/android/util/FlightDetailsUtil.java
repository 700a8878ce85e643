package com.cynorix.mobile.android.util;

import com.cynorix.mobile.services.bean.itineraries.Flight;

/**
 * Carrier codes and flight numbers of a trip flight: the operating ones (the airline that flies
 * it, falling back to the flight's own when no other airline operates it) and the ones shown to
 * the user (the marketing carrier's, falling back to the flight's own).
 */
public final class FlightDetailsUtil {

    private FlightDetailsUtil() {
    }

    public static String getOperatingFlightNumber(Flight flight) {
        return flight.getFlightNumberConsideringOtherAirlinesFlight();
    }

    public static String getOperatingCarrierCode(Flight flight) {
        return firstNonEmpty(flight.getOperatingAirlineCode(), flight.getAirlineCode());
    }

    public static String getFlightNumberToDisplay(Flight flight) {
        return firstNonEmpty(flight.getMarketingFlightNumber(), flight.getFlightNumber());
    }

    public static String getCarrierCodeToDisplay(Flight flight) {
        return firstNonEmpty(flight.getMarketingAirlineCode(), flight.getAirlineCode());
    }

    private static String firstNonEmpty(String value, String fallback) {
        return value != null && !value.isEmpty() ? value : fallback;
    }
}
