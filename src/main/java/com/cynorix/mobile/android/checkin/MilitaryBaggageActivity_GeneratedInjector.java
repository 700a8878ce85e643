package com.cynorix.mobile.android.checkin;

/**
 * Hilt_MilitaryBaggageActivity casts the activity component to this type to inject MilitaryBaggageActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface MilitaryBaggageActivity_GeneratedInjector {
    void injectMilitaryBaggageActivity(MilitaryBaggageActivity instance);
}
