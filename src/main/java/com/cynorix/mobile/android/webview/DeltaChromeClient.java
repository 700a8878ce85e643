/*
 * Makes a web view accept JavaScript alerts silently, without showing any alert dialog.
 */
package com.cynorix.mobile.android.webview;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Overrides WebChromeClient to provide custom web chrome behavior.
 */
public final class DeltaChromeClient extends WebChromeClient {
    /**
     * Constructor.
     */
    public DeltaChromeClient() {
        super();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming and returning true tells the web view the alert is handled, so page scripts
        // waiting on it carry on.
        result.confirm();

        return true;
    }
}
