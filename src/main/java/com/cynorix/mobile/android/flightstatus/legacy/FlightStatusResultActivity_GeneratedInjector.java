package com.cynorix.mobile.android.flightstatus.legacy;

/**
 * Hilt_FlightStatusResultActivity casts the activity component to this type to inject FlightStatusResultActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface FlightStatusResultActivity_GeneratedInjector {
    void injectFlightStatusResultActivity(FlightStatusResultActivity instance);
}
