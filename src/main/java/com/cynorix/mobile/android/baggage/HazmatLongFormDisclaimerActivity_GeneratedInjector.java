package com.cynorix.mobile.android.baggage;

/**
 * Hilt_HazmatLongFormDisclaimerActivity casts the activity component to this type to inject HazmatLongFormDisclaimerActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface HazmatLongFormDisclaimerActivity_GeneratedInjector {
    void injectHazmatLongFormDisclaimerActivity(HazmatLongFormDisclaimerActivity instance);
}
