package com.cynorix.mobile.android.traveling;

/**
 * Hilt_AircraftList casts the activity component to this type to inject AircraftList; the component
 * (FragmentInjectors) implements it.
 */
public interface AircraftList_GeneratedInjector {
    void injectAircraftList(AircraftList instance);
}
