package com.cynorix.mobile.android.flightstatus;

/**
 * Injects FlightStatusResultFragment; the fragment component implements it.
 */
public interface FlightStatusResultFragmentInjector {
    void injectFlightStatusResultFragment(FlightStatusResultFragment flightStatusResultFragment);
}
