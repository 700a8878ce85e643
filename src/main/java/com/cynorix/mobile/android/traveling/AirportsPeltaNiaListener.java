package com.cynorix.mobile.android.traveling;

/**
 * Listener of Airports Sky Club.
 *
 */
public interface AirportsPeltaNiaListener {
    /**
     * Receives the AirportsPeltaNiaFragment the callback concerns.
     */
    void onAirportsPeltaNia(AirportsPeltaNiaFragment fragment);
}
