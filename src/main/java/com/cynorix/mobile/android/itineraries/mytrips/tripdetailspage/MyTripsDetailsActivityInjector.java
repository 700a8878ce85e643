package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage;

/**
 * Injects MyTripsDetailsActivity; the activity component implements it.
 */
public interface MyTripsDetailsActivityInjector {
    void injectMyTripsDetailsActivity(MyTripsDetailsActivity activity);
}
