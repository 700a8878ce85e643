package com.cynorix.mobile.trips.irop.view;

/**
 * Hilt_IropAlternateItinerariesActivity casts the activity component to this type to inject IropAlternateItinerariesActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface IropAlternateItinerariesActivity_GeneratedInjector {
    void injectIropAlternateItinerariesActivity(IropAlternateItinerariesActivity instance);
}
