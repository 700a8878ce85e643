package com.cynorix.mobile.android.itineraries.mytrips.v6.view;

/**
 * Entry point through which a MyTripsFragment receives its injected members.
 */
public interface MyTripsFragmentInjector {
    void injectMyTripsFragment(MyTripsFragment myTripsFragment);
}
