package com.cynorix.mobile.android.baggage;

/**
 * Hilt_BaggagePassengerSelectionActivity casts the activity component to this type to inject BaggagePassengerSelectionActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface BaggagePassengerSelectionActivity_GeneratedInjector {
    void injectBaggagePassengerSelectionActivity(BaggagePassengerSelectionActivity instance);
}
