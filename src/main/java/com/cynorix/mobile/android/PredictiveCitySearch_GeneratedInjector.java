package com.cynorix.mobile.android;

/**
 * Hilt_PredictiveCitySearch casts the activity component to this type to inject PredictiveCitySearch; the component
 * (FragmentInjectors) implements it.
 */
public interface PredictiveCitySearch_GeneratedInjector {
    void injectPredictiveCitySearch(PredictiveCitySearch instance);
}
