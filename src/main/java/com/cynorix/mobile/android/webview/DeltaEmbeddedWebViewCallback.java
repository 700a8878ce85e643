/*
 * Operations the embedded web screen exposes to DeltaEmbeddedUiHandler and
 * DeltaEmbeddedWebViewClient, which decide what to call and in which order. The implementer owns
 * the web view, the dialogs and the intents.
 */
package com.cynorix.mobile.android.webview;

import android.net.Uri;

import androidx.annotation.Nullable;

public interface DeltaEmbeddedWebViewCallback {
    void initializeWebView();
    void showProgressDialog();
    boolean hasPostData();
    void logAndPostUrl();
    boolean isThirdPartyLink();
    void launchBrowser();
    void hideProgressDialog();
    void setWebViewVisibility(int gone);
    void showNoInternetConnectionMessage();
    /**
     * Null is passed when closing after a resource load, so implementations must accept it.
     */
    void triggerWebViewClose(@Nullable Uri Url);
    void startMailIntent(Uri Url);
    void startDialerIntent(Uri Url);
    boolean isExternalLinks();
    boolean isDoMailToActionAllowed(Uri Url);
    boolean isDoDialerAllowed(Uri Url);
    boolean shouldWebsiteCloseWebView(Uri Url);
    void loadWebViewUrl();
    void logUnknownHandlerMessage(int what);
    void setDeltaDotComLinkOutBrowserSettings();

    boolean isCheckInViaFlyReady();
    void autoTriggerCheckIn();

    void setUpGDPRPopup(Uri deepLink);
}
