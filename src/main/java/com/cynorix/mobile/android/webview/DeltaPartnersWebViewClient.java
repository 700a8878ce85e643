package com.cynorix.mobile.android.webview;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynorix.mobile.android.traveling.DeltaPartners;

/**
 * Deltas custom web view client which helps to view some of the pages the web view.
 */
public class DeltaPartnersWebViewClient extends WebViewClient {
    /** Delta partners activity. */
    private DeltaPartners deltaPartners;

    /**
     * Constructor.
     *
     * @param deltaPartners An {@link DeltaPartners} activity
     */
    public DeltaPartnersWebViewClient(DeltaPartners deltaPartners) {
        setDeltaPartners(deltaPartners);
    }

    public DeltaPartners getDeltaPartners() {
        return deltaPartners;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        getDeltaPartners().hideLoadingMessage();
    }

    @SuppressWarnings("Param is never used")
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        getDeltaPartners().hideLoadingMessage();
        getDeltaPartners().showNoInternetConnectionMessage();
    }

    public void setDeltaPartners(DeltaPartners deltaPartners) {
        this.deltaPartners = deltaPartners;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No installed app can handle this link.
        }

        return true;
    }
}
