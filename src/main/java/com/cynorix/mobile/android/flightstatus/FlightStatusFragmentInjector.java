package com.cynorix.mobile.android.flightstatus;

/**
 * Injects FlightStatusFragment; the fragment component implements it.
 */
public interface FlightStatusFragmentInjector {
    void injectFlightStatusFragment(FlightStatusFragment fragment);
}
