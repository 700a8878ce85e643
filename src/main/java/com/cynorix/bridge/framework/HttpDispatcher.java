/*
 * Carries a network request from JavaScript to the HTTP client and routes the result back.
 * dispatch maps the JSON args onto HttpRequestParams with a plain Gson and wraps them in an
 * HttpRequest. It shows a loader when loader options are present, then hands the request to the
 * HttpApiClient. Each callback path first dismisses the loader, then runs one of the two
 * JavaScript functions through the JsExecutor.
 */
package com.cynorix.bridge.framework;

import android.content.Context;

import com.cynorix.bridge.JsExecutor;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.util.CustomProgressActions;
import com.google.gson.Gson;

import java.util.Map;

import org.mozilla.javascript.NativeFunction;

public class HttpDispatcher implements Dispatcher {

    private static final int ERROR_CODE_DEVICE_OFFLINE = -1;

    private HttpApiClient httpApiClient;
    private JsExecutor jsExecutor;
    private CustomProgressActions customProgressActions;
    private DeltaApplication application;

    public HttpDispatcher(HttpApiClient httpApiClient, JsExecutor jsExecutor, CustomProgressActions customProgressActions, DeltaApplication application) {
        this.httpApiClient = httpApiClient;
        this.jsExecutor = jsExecutor;
        this.customProgressActions = customProgressActions;
        this.application = application;
    }

    @Override
    public void dispatch(String args, final NativeFunction onSuccess, final NativeFunction onFailure) {
        Gson gson = new Gson();
        final HttpRequestParams params = gson.fromJson(args, HttpRequestParams.class);
        HttpRequest httpRequest = new HttpRequest(params);
        showLoader(params);
        this.httpApiClient.execute(httpRequest, new RequestCallback() {

            @Override
            public void onSuccess(String responseString) {
                dismissLoader(params);
                jsExecutor.execute(onSuccess, responseString);
            }

            @Override
            public void onFailure(String error, String responseString) {
                dismissLoader(params);
                // Failure passes two arguments, the error and the response body. A network error
                // passes a single "-1", so the failure function can tell the two cases apart by
                // their arguments.
                jsExecutor.execute(onFailure, new String[]{error, responseString});
            }

            @Override
            public void onNetworkError() {
                dismissLoader(params);
                jsExecutor.execute(onFailure, Integer.toString(ERROR_CODE_DEVICE_OFFLINE));
            }
        });
    }

    @Deprecated
    private boolean hasLoaderOptions(HttpRequestParams params) {
        return params.getLoaderOptions() != null;
    }

    @Deprecated
    private void showLoader(HttpRequestParams params) {
        if (hasLoaderOptions(params)) {
            Map loaderOptions = params.getLoaderOptions();
            // The title is null when the options carry no "title" key.
            String title = (String) loaderOptions.get("title");

            // Bound to the application's current activity at dispatch time. It replaces the
            // instance given to the constructor, and dismissLoader later hides whatever this field
            // holds.
            this.customProgressActions = new CustomProgressActions(application.getCurrentActivity().get());
            this.customProgressActions.showLoader(title);
        }
    }

    @Deprecated
    private void dismissLoader(HttpRequestParams params) {
        if (hasLoaderOptions(params)) {
            customProgressActions.hideLoader();
        }
    }
}
