/*
 * Contract through which a dependency graph fills in the members of a TripSupportActivity.
 */
package com.cynorix.mobile.android.tripsupport.views;

public interface TripSupportActivityInjector {
    void injectTripSupportActivity(TripSupportActivity tripSupportActivity);
}
