package com.cynorix.mobile.android.booking.flightchange.legacy.interfaces;

import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Fare;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Trip;

/**
 * Opens the flight details of a trip and its fare from a flight change card.
 */
public interface FlightChangeFlightDetailsCallbacks {
    void launchFlightDetails(Trip trip, Fare fare);
}
