package com.cynorix.mobile.android.traveling;

/**
 * Hilt_AircraftLayout casts the activity component to this type to inject AircraftLayout; the component
 * (FragmentInjectors) implements it.
 */
public interface AircraftLayout_GeneratedInjector {
    void injectAircraftLayout(AircraftLayout instance);
}
