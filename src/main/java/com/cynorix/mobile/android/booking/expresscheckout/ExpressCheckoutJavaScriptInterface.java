/*
 * Exposes two methods to a WebView's JavaScript through @JavascriptInterface. Each method passes
 * its string argument straight to the TripProtectionActions given at construction: one for a
 * pressed link and one for a trip protection selection.
 */
package com.cynorix.mobile.android.booking.expresscheckout;

import android.webkit.JavascriptInterface;

import com.cynorix.mobile.android.booking.legacy.checkout.TripProtectionActions;

/**
 * Javascript interface to be used for TripProtection related operations.
 *
 */
public class ExpressCheckoutJavaScriptInterface {

    public static final String TRIP_PROTECTION_JS_BRIDGE = "tripProtectionJSBridge";
    private TripProtectionActions tripProtectionActions;

    public ExpressCheckoutJavaScriptInterface(TripProtectionActions tripProtectionActions) {

        this.tripProtectionActions = tripProtectionActions;
    }

    /**
     * WebView calls these methods on a background thread, not the UI thread, so the receiving
     * actions must not assume they run on the main thread.
     */
    @JavascriptInterface
    public void handleLinkPressed(String link) {

        tripProtectionActions.invokeTripProtectionLinkEvent(link);
    }

    @JavascriptInterface
    public void onTripProtectionSelected(String tripProtectionSelected) {

        tripProtectionActions.invokeTripProtectionSelectedEvent(tripProtectionSelected);
    }
}
