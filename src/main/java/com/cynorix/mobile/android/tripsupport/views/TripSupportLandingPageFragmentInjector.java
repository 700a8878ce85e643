/*
 * Contract through which a dependency graph fills in the members of a
 * TripSupportLandingPageFragment.
 */
package com.cynorix.mobile.android.tripsupport.views;

public interface TripSupportLandingPageFragmentInjector {
    void injectTripSupportLandingPageFragment(TripSupportLandingPageFragment tripSupportLandingPageFragment);
}
