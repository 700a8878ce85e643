package com.cynorix.mobile.android.flightstatus;

/**
 * Hilt_FlightTracker casts the activity component to this type to inject FlightTracker; the component
 * (FragmentInjectors) implements it.
 */
public interface FlightTracker_GeneratedInjector {
    void injectFlightTracker(FlightTracker instance);
}
