package com.cynorix.mobile.android.booking.flightsearch;

/**
 * Hilt_AddPassengerActivity casts the activity component to this type to inject AddPassengerActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface AddPassengerActivity_GeneratedInjector {
    void injectAddPassengerActivity(AddPassengerActivity instance);
}
