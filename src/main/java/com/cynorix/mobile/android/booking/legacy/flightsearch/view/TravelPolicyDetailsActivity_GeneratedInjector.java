package com.cynorix.mobile.android.booking.legacy.flightsearch.view;

/**
 * Hilt_TravelPolicyDetailsActivity casts the activity component to this type to inject TravelPolicyDetailsActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface TravelPolicyDetailsActivity_GeneratedInjector {
    void injectTravelPolicyDetailsActivity(TravelPolicyDetailsActivity instance);
}
