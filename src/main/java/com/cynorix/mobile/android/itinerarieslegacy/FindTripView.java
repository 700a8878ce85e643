/*
 * View contract for the find-trip screen covering navigation, rendering and help.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

public interface FindTripView {
    void launchMyTripsPage();
    void goToTripOverview();
    void renderTrip();
    void showFindTripHelpView();
}
