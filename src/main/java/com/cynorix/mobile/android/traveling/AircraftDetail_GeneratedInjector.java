package com.cynorix.mobile.android.traveling;

/**
 * Hilt_AircraftDetail casts the activity component to this type to inject AircraftDetail; the component
 * (FragmentInjectors) implements it.
 */
public interface AircraftDetail_GeneratedInjector {
    void injectAircraftDetail(AircraftDetail instance);
}
