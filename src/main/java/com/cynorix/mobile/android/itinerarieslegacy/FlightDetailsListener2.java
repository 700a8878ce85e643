package com.cynorix.mobile.android.itinerarieslegacy;

import com.cynorix.mobile.android.itineraries.FlightDetailsPolaris;

/**
 * Receives the FlightDetailsPolaris once its flight details have loaded.
 */
public interface FlightDetailsListener2 {
    /**
     * Gives a reference to the flight details after they have been loaded.
     *
     * @param fragment The loaded flight details
     */
    void onFlightDetailsLoaded(FlightDetailsPolaris fragment);
}
