package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage;

/**
 * Injects MyTripsDetailsFragment; the fragment component implements it.
 */
public interface TripDetailsFragmentInjector {
    void injectMyTripsDetailsFragment(MyTripsDetailsFragment myTripsDetailsFragment);
}
