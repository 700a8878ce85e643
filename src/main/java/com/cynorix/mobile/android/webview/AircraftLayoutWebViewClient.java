package com.cynorix.mobile.android.webview;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynorix.mobile.android.traveling.AircraftLayout;

/**
 * Web view client for the aircraft layout activity.
 * Used to get notified about the web view's state.
 */
public class AircraftLayoutWebViewClient extends WebViewClient {
    /** Aircraft layout activity. */
    private AircraftLayout aircraftLayout;

    /**
     * Constructor.
     *
     * @param aircraftLayout An {@link AircraftLayout} activity
     */
    public AircraftLayoutWebViewClient(AircraftLayout aircraftLayout) {
        setAircraftLayout(aircraftLayout);
    }

    public AircraftLayout getAircraftLayout() {
        return aircraftLayout;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        getAircraftLayout().hideLoadingMessage();
    }

    @Override
    public void  onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (!request.isForMainFrame()) {
            return;
        }
        getAircraftLayout().hideLoadingMessage();
        getAircraftLayout().showNoInternetConnectionMessage();
    }

    public void setAircraftLayout(AircraftLayout aircraftLayout) {
        this.aircraftLayout = aircraftLayout;
    }
}
