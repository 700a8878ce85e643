/*
 * Contract through which a dependency graph fills in the members of a TripRequirementsHubFragment.
 */
package com.cynorix.mobile.android.triprequirement;

public interface TripRequirementsHubFragmentInjector {
    void injectFragment(TripRequirementsHubFragment tripRequirementsHubFragment);
}
