/*
 * Shows a web-hosted banner inside a WebView. loadBanner enables JavaScript, exposes a native
 * bridge object and loads the banner page from the configured service base URL. It then installs a
 * client that, once the page finishes loading, calls the page's displayBanner function with the
 * request info as JSON. The callback setter must run before loadBanner, because the bridge object
 * is built from the field's value at that moment.
 */
package com.cynorix.mobile.android.checkin.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.checkin.nativebridge.AmexJavaScriptInterface;

import java.util.Map;

import org.json.JSONObject;

public class AmexView extends WebView {
    private AmexEligibilityView amexEligibilityView;

    public AmexView(Context context) {
        super(context);
    }

    public AmexView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setCallbackForExpandingAmexBanner(AmexEligibilityView amexEligibilityView) {
        this.amexEligibilityView = amexEligibilityView;
    }

    public void loadBanner(Map requestInfo) {
        String amexBannerURL = getAmexBannerURL();
        getSettings().setJavaScriptEnabled(true);
        // Page scripts reach this object under the global name nativeBridge.
        addJavascriptInterface(new AmexJavaScriptInterface(amexEligibilityView), "nativeBridge");
        loadUrl(amexBannerURL);
        displayAmexBanner(requestInfo);
    }

    public void displayAmexBanner(Map requestInfo) {
        JSONObject requestInfoJson = new JSONObject(requestInfo);
        // Replaces any previous client, so each call supersedes the banner data of the one before.
        setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // the JSON is passed as an escaped JS string literal
                evaluateJavascript("displayBanner(" + JSONObject.quote(requestInfoJson.toString()) + ", '" + DeltaApplication.environmentsManager.getServiceUrl("shopbook") + "')", null);
            }
        });
    }

    protected String getAmexBannerURL() {
        return DeltaApplication.environmentsManager.getServiceUrl("shopbook") + "/amexBanner";
    }

}
