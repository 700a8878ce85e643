/*
 * Relays page-load outcomes of the airport map web view to its CityAirportMapDetail screen, which
 * the constructor stores and each callback reads back through the getter. A finished load hides
 * the loading message, while a failed main-frame load hides it and then shows the no-connection
 * message.
 */
package com.cynorix.mobile.android.webview;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynorix.mobile.android.citydetail.CityAirportMapDetail;

/**
 * Web View Client for {@link CityAirportMapDetail}
 */

public class AirportMapWebViewClient extends WebViewClient {
    /** CityAirportMapDetail activity. */
    private CityAirportMapDetail cityAirportMapDetail;

    /**
     * Constructor.
     *
     * @param cityAirportMapDetail An {@link CityAirportMapDetail} activity
     */
    public AirportMapWebViewClient(CityAirportMapDetail cityAirportMapDetail) {
        setAirportMapWebViewClient(cityAirportMapDetail);
    }

    public CityAirportMapDetail getCityAirportMapDetail() {
        return cityAirportMapDetail;
    }

    @SuppressWarnings("Param is never used")
    @Override
    public void onPageFinished(WebView view, String url) {
        getCityAirportMapDetail().hideLoadingMessage();
    }

    @Override
    @SuppressWarnings("Param is never used")
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Errors from sub-resources such as images or frames are ignored, so one missing asset
        // does not replace an otherwise loaded page with the no-connection message.
        if (!request.isForMainFrame()) {
            return;
        }
        getCityAirportMapDetail().hideLoadingMessage();
        getCityAirportMapDetail().showNoInternetConnectionMessage();
    }

    public void setAirportMapWebViewClient(CityAirportMapDetail cityAirportMapDetail) {
        this.cityAirportMapDetail = cityAirportMapDetail;
    }
}
