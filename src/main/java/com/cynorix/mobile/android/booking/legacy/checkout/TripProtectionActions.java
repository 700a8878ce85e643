/*
 * Callbacks for trip protection: a loaded web view, a link tap, and a selection.
 */
package com.cynorix.mobile.android.booking.legacy.checkout;

import android.webkit.WebView;

public interface TripProtectionActions {
    void tripProtectionLoaded(WebView webView);
    void invokeTripProtectionLinkEvent(String tripProtectionUrl);
    void invokeTripProtectionSelectedEvent(String tripProtectionUrl);
}
