package com.cynorix.mobile.android.frequentflier;

/**
 * Hilt_FrequentFlyerNumber casts the activity component to this type to inject FrequentFlyerNumber; the component
 * (FragmentInjectors) implements it.
 */
public interface FrequentFlyerNumber_GeneratedInjector {
    void injectFrequentFlyerNumber(FrequentFlyerNumber instance);
}
