package com.cynorix.mobile.android.webview;

import android.app.AlertDialog;
import android.net.Uri;
import android.net.http.SslError;
import android.text.InputType;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;

/**
 * A custom {@link WebViewClient} that handles any events during the launching of the browser from the app.
 */
public class DeltaEmbeddedWebViewClient extends WebViewClient {

    private DeltaEmbeddedWebViewCallback deltaEmbeddedWebViewCallback;
    private ToggleManager environmentsManager;

    /**
     * Retained for creating a mock instance.
     */
    @VisibleForTesting
    DeltaEmbeddedWebViewClient() {
    }

    /**
     * Constructor.
     *
     * @param deltaEmbeddedWebViewCallback A {@link DeltaEmbeddedWebViewCallback} to support callback.
     * @param environmentsManager          The {@link ToggleManager} to support get the environment
     */
    DeltaEmbeddedWebViewClient(DeltaEmbeddedWebViewCallback deltaEmbeddedWebViewCallback,
                               ToggleManager environmentsManager) {
        this.deltaEmbeddedWebViewCallback = deltaEmbeddedWebViewCallback;
        this.environmentsManager = environmentsManager;
    }

    /**
     * Gives the host application a chance to take control when a URL is about to be loaded in the current WebView.
     *
     * @param view    The WebView that is initiating the callback.
     * @param request The request for the URL to be loaded.
     * @return True if the host application wants to override the default behavior and/or handle the  URL specified by this object, or false for the default behavior.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri url = request.getUrl();
        hideProgressDialog();
        if (deltaEmbeddedWebViewCallback.shouldWebsiteCloseWebView(url)) {
            deltaEmbeddedWebViewCallback.triggerWebViewClose(url);
            return true;
        }
        if (deltaEmbeddedWebViewCallback.isDoMailToActionAllowed(url)) {
            deltaEmbeddedWebViewCallback.startMailIntent(url);
            return true;
        }
        if (deltaEmbeddedWebViewCallback.isDoDialerAllowed(url)) {
            deltaEmbeddedWebViewCallback.startDialerIntent(url);
            return true;
        }
        if (deltaEmbeddedWebViewCallback.isExternalLinks()){
            deltaEmbeddedWebViewCallback.setUpGDPRPopup(url);
            return true;
        }

        if (url != null && url.toString().startsWith("tel:")){
            deltaEmbeddedWebViewCallback.startDialerIntent(url);
            return true;
        }

        return doDefaultShouldOverrideUrlLoading(view, request);
    }

    @SuppressWarnings("deprecation")
    boolean doDefaultShouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * Notify the host application that the WebView will load the resource specified by the given url.
     *
     * @param view The WebView that is initiating the callback.
     * @param url  The URL that will be loaded.
     */
    @Override
    public void onLoadResource(WebView view, String url) {
        Uri webViewUrl = Uri.parse(url);
        if (deltaEmbeddedWebViewCallback.shouldWebsiteCloseWebView(webViewUrl)) {
            if(deltaEmbeddedWebViewCallback.isCheckInViaFlyReady()){
                deltaEmbeddedWebViewCallback.autoTriggerCheckIn();
            }
            deltaEmbeddedWebViewCallback.triggerWebViewClose(null);
        }
    }

    /**
     * Hides the progress dialog once the page has finished loading.
     *
     * @param view        The WebView that is initiating the callback.
     * @param url         The URL of the page.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        hideProgressDialog();
        doDefaultPageFinished(view, url);
    }

    @SuppressWarnings("deprecation")
    void doDefaultPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    /**
     * Give the host application a chance to handle the error.
     *
     * @param view The WebView that is initiating the callback.
     * @param errorCode An Integer representing the error code.
     * @param description A String describing the error.
     * @param failingUrl The URL that was being attempted to load on the error.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Uri webViewFailingUri = Uri.parse(failingUrl);
        if (deltaEmbeddedWebViewCallback.shouldWebsiteCloseWebView(webViewFailingUri)) {
            deltaEmbeddedWebViewCallback.triggerWebViewClose(webViewFailingUri);
        } else {
            hideProgressDialog();
            deltaEmbeddedWebViewCallback.showNoInternetConnectionMessage();
        }
    }

    /**
     * Give the host application a chance to handle the error.
     *
     * @param view The webview that initiated the callback.
     * @param request The request on which the error occurred.
     * @param error Information about the error occurred.
     */
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error){
        Uri url = request.getUrl();
        String failingUrl = url.toString();
        String viewUrl = Optional.fromString(view.getUrl()).or("");
        if(deltaEmbeddedWebViewCallback.shouldWebsiteCloseWebView(url)){
            deltaEmbeddedWebViewCallback.triggerWebViewClose(url);
        }else if (viewUrl.equals(failingUrl)){
            hideProgressDialog();
            deltaEmbeddedWebViewCallback.showNoInternetConnectionMessage();
        }
    }

    /**
     * Notify the host application that an SSL error occurred while loading a resource.
     *
     * @param view The WebView that is initiating the callback.
     * @param handler handler The SslErrorHandler that will respond to the request.
     * @param error The SslError this request is occurring on.
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        String environment = environmentsManager.getEnvironment();
        if ("dvl6".equalsIgnoreCase(environment)
                || "dvl7".equalsIgnoreCase(environment)
                || "qat5".equalsIgnoreCase(environment)) {
            handler.cancel();
        } else {
            doDefaultOnReceivedSslError(view, handler, error);
        }
    }

    @SuppressWarnings("deprecation")
    void doDefaultOnReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }

    /**
     * Notify the webhandler that a request for HTTP authentication was received.
     *
     * @param view The WebView that received the request.
     * @param handler The HttpAuthHandler to set responses to this request.
     * @param host The host requiring authentication.
     * @param realm The realm for which authentication is required.
     */
    @Override
    public void onReceivedHttpAuthRequest(WebView view, final HttpAuthHandler handler, final String host, String realm) {
        if (environmentsManager.isProductionEnv()) {
            // Create AlertDialog with EditText fields for username and password
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            LinearLayout layout = new LinearLayout(view.getContext());
            layout.setOrientation(LinearLayout.VERTICAL);

            final EditText usernameInput = new EditText(view.getContext());
            usernameInput.setHint("Username");
            LinearLayout.LayoutParams usernameLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            usernameLayoutParams.setMargins(16, 16, 16, 16);

            final EditText passwordInput = new EditText(view.getContext());
            passwordInput.setHint("Password");
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            LinearLayout.LayoutParams passwordLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            passwordLayoutParams.setMargins(16, 16, 16, 16);

            layout.addView(usernameInput, usernameLayoutParams);
            layout.addView(passwordInput, passwordLayoutParams);
            builder.setView(layout);

            builder.setTitle("Authentication Required");
            builder.setPositiveButton(android.R.string.ok, (dialog, which) -> handler.proceed(usernameInput.getText().toString(), passwordInput.getText().toString()));
            builder.setOnCancelListener(dialog -> handler.cancel());

            builder.create().show();
        } else {
            // Proceed with default behavior if not production environment
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
        }
    }

    /**
     * Hides existing progress dialog.
     */
    private void hideProgressDialog() {
        deltaEmbeddedWebViewCallback.hideProgressDialog();
        deltaEmbeddedWebViewCallback.setWebViewVisibility(View.VISIBLE);
    }
}
