/*
 * Shows the URL passed in the WEBVIEW_EXT_URL extra in a WebView with JavaScript enabled, and
 * finishes when the extra is missing. Back navigates through page history while the view has focus
 * and can go back, and closes the activity otherwise. Subclasses can supply a different client by
 * overriding setWebViewClient.
 */
package com.cynorix.mobile.android;

import android.os.Bundle;
import android.webkit.WebView;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

public class WebPage extends BaseActivity {
	protected WebView webView;
	public static final String WEBVIEW_EXT_URL ="com.cynorix.mobile.android.webview.ext.url";

	@Override
	public void onBackPressed() {
		if (!webView.isFocused() || !webView.canGoBack()) {
			finish();
		}else{
			webView.goBack();
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds2.web_page);
		webView = (WebView) findViewById(IdResources.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		final String externalUrl = getIntent().getStringExtra(WEBVIEW_EXT_URL);
		if(externalUrl == null){
			finish();
		}
		else {
			webView.loadUrl(externalUrl);
		}
        setWebViewClient();
	}

    protected void setWebViewClient() {
        webView.setWebViewClient(new DeltaWebViewClient());
    }
}
