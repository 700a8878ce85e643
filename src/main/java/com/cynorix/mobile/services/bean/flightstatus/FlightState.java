package com.cynorix.mobile.services.bean.flightstatus;

import java.util.Locale;

/**
 * The states a flight's status names ("Landed", "Flight Complete", ...), compared without regard
 * to case, spaces or punctuation.
 */
public final class FlightState {
    private FlightState() {
    }

    /** True when the flight has landed: its state is Landed or Flight Complete. */
    public static boolean hasFlightLanded(String status) {
        if (status == null) {
            return false;
        }
        String key = status.toUpperCase(Locale.US).replaceAll("[^A-Z0-9]+", "");
        return "LANDED".equals(key) || "FLIGHTCOMPLETE".equals(key);
    }
}
