/*
 * Screen actions that ItineraryPnrPresenter invokes: opening a trip overview or one of two UMNR
 * PIN dialogs.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

import com.cynorix.mobile.trips.helper.TripIdentifier;

public interface ItineraryView {
    void showTripOverview(String pnr, boolean isUmnr, TripIdentifier tripIdentifier);
    void showUMNRPinBlockedDialog();
    void showUMNRPinNotSetUpDialog();
}
