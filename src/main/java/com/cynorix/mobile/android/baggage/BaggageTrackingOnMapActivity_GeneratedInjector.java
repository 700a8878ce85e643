package com.cynorix.mobile.android.baggage;

/**
 * Hilt_BaggageTrackingOnMapActivity casts the activity component to this type to inject BaggageTrackingOnMapActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface BaggageTrackingOnMapActivity_GeneratedInjector {
    void injectBaggageTrackingOnMapActivity(BaggageTrackingOnMapActivity instance);
}
