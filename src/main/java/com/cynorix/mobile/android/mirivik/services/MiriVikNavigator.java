/*
 * Lets the service layer reach the UI to check authentication, feature availability and deep
 * links, show messages, and open the find-trip flow with a booking callback.
 */
package com.cynorix.mobile.android.mirivik.services;

import com.cynorix.mobile.android.basemodule.flydeltaui.findtrip.FindByOptions;

import connectedcabin.FindBookingCallback;

/**
 * UI callbacks for the service layer; MiriVikService only calls showMessage.
 */
public interface MiriVikNavigator {
    boolean isAuthenticated();
    boolean isStandaloneAvailable(String resourceName);
    boolean isDeepLinkEnabled(String destinationCode);
    void showMessage(String errorMessage);
    void openFindTrip(FindByOptions option, String confirmationNumber, String lastName, String firstName,
                      FindBookingCallback callback);
}
