package com.cynorix.mobile.android;

import android.webkit.WebView;

/**
 * A {@link WebPage} that runs a script on its page once the page has loaded. The script comes in
 * the extra {@link #JAVASCRIPT_FUNCTION}, e.g. the cabin comparison's showCabins('names','item').
 */
public class JsInjectableWebPage extends WebPage {
    public static final String JAVASCRIPT_FUNCTION = "com.cynorix.mobile.android.webview.ext.javacriptFunctionName";

    @Override
    protected void setWebViewClient() {
        final String script = getIntent().getStringExtra(JAVASCRIPT_FUNCTION);
        webView.setWebViewClient(new DeltaWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (script != null) {
                    view.evaluateJavascript(script, null);
                }
            }
        });
    }
}
