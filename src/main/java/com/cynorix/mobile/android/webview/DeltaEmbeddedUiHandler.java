/*
 * Runs embedded-web UI steps on the handler's thread by mapping a message code to calls on the
 * DeltaEmbeddedWebViewCallback. Code 4370 initializes the web view. Code 4369 applies the link-out
 * browser settings before showing progress. Code 4371 chooses how the URL is opened, and any other
 * code is only logged.
 */
package com.cynorix.mobile.android.webview;

import android.os.Handler;
import android.os.Message;

public class DeltaEmbeddedUiHandler extends Handler {
    private DeltaEmbeddedWebViewCallback deltaEmbeddedWebViewCallback;

    DeltaEmbeddedUiHandler(DeltaEmbeddedWebViewCallback deltaEmbeddedWebViewCallback) {
        this.deltaEmbeddedWebViewCallback = deltaEmbeddedWebViewCallback;
    }

    /**
     * Performs the UI method execution for the given message.
     *
     * @param msg the {@link Message} containing what method to use.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4370:
                deltaEmbeddedWebViewCallback.initializeWebView();
                break;
            case 4369:
                deltaEmbeddedWebViewCallback.setDeltaDotComLinkOutBrowserSettings();
                deltaEmbeddedWebViewCallback.showProgressDialog();
                break;
            case 4371:
                // Post data takes priority over the link checks. For example, a 4371 message with
                // no post data and a third-party link skips both earlier branches and launches the
                // browser.
                if (deltaEmbeddedWebViewCallback.hasPostData()) {
                    deltaEmbeddedWebViewCallback.logAndPostUrl();
                } else if (!deltaEmbeddedWebViewCallback.isThirdPartyLink()) {
                    deltaEmbeddedWebViewCallback.loadWebViewUrl();
                } else {
                    deltaEmbeddedWebViewCallback.launchBrowser();
                }
                break;
            default:
                deltaEmbeddedWebViewCallback.logUnknownHandlerMessage(msg.what);
        }
    }
}
