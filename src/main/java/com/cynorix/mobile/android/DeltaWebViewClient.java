package com.cynorix.mobile.android;

import android.webkit.WebViewClient;

/**
 * The WebViewClient of {@link WebPage}: with it set, links followed on the page load in the same
 * WebView instead of leaving the app for a browser.
 */
public class DeltaWebViewClient extends WebViewClient {
}
