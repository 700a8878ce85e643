/*
 * Holds one ItineraryManager and forwards each navigator call to it. The adapter keeps no other
 * state, so every result and side effect comes from the manager.
 */
package com.cynorix.mobile.android.mirivik.di.impl;

import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindByOptions;
import com.cynorix.mobile.android.mirivik.services.MiriVikNavigator;
import com.cynorix.mobile.trips.helper.TripIdentifier;
import connectedcabin.FindBookingCallback;

/**
 * Adapts MiriVikNavigator to ItineraryManager. Each method is a single pass-through call with
 * its arguments unchanged, so the interface name is not a guide to what runs.
 */
public class TripServiceAdapter implements MiriVikNavigator {

    /**
     * Not final, although only the constructor assigns it.
     */
    private ItineraryManager tripsManager;

    public TripServiceAdapter(ItineraryManager tripsManager) {
        this.tripsManager = tripsManager;
    }

    @Override
    public boolean isAuthenticated() {
        // The result reflects the manager's pending requests, not any sign-in state.
        return tripsManager.hasPendingRequests();
    }

    @Override
    public void showMessage(String message) {
        // The message string is used as the record locator for a PNR refresh.
        tripsManager.refreshPnrByRecordLocator(message);
    }

    @Override
    public void openFindTrip(FindByOptions selected, String firstName, String lastName, String confirmationNumber, FindBookingCallback dialog) {
        // All five arguments, including the callback, go unchanged to findPnr.
        tripsManager.findPnr(selected, firstName, lastName, confirmationNumber, dialog);
    }

    @Override
    public boolean isDeepLinkEnabled(String pnr) {
        // Checks the pnr against requests already made, keyed by TripIdentifier.PNR.
        return tripsManager.isPnrAlreadyRequested(pnr, TripIdentifier.PNR);
    }

    @Override
    public boolean isStandaloneAvailable(String customerId) {
        // The customer's loyalty membership decides the result.
        return tripsManager.isLoyaltyMember(customerId);
    }
}
