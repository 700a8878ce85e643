package com.cynorix.mobile.android.entertainmentpreferences.view;

/**
 * Hilt_EntertainmentPreferencesActivity casts the activity component to this type to inject EntertainmentPreferencesActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface EntertainmentPreferencesActivity_GeneratedInjector {
    void injectEntertainmentPreferencesActivity(EntertainmentPreferencesActivity instance);
}
