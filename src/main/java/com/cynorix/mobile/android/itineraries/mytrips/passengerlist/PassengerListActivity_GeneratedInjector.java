package com.cynorix.mobile.android.itineraries.mytrips.passengerlist;

/**
 * Hilt_PassengerListActivity casts the activity component to this type to inject PassengerListActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface PassengerListActivity_GeneratedInjector {
    void injectPassengerListActivity(PassengerListActivity instance);
}
