/*
 * Extends the embedded web client to record an analytics event when a finished page's body
 * contains a fixed partner-link marker text.
 */
package com.cynorix.mobile.android.webview;

import android.webkit.WebView;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;

import app.analytics.AnalyticsFacade;

public class DeltaPartnersLandingPageEmbeddedWebViewClient extends DeltaEmbeddedWebViewClient {

    public DeltaPartnersLandingPageEmbeddedWebViewClient(DeltaEmbeddedWebViewCallback deltaEmbeddedWebViewCallback,
                                                         ToggleManager environmentsManager){
        super(deltaEmbeddedWebViewCallback, environmentsManager);
    }

    @SuppressWarnings("unused")
    @Override
    public void onPageFinished(WebView view, String url) {
        final String JAVASCRIPT = "document.body.innerHTML";
        // The script runs asynchronously and returns its result JSON-encoded. The text check
        // therefore runs later, after super.onPageFinished below has already hidden the progress
        // dialog.
        view.evaluateJavascript(JAVASCRIPT, html -> {
            if (html.contains("amex partner link")) {
                new AnalyticsFacade(view.getContext().getApplicationContext()).trackAmexPartnerLink();
            }
        });

        super.onPageFinished(view, url);
    }
}
