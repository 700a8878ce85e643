package com.cynorix.bridge;

import android.content.Context;

import com.cynorix.apiclient.SpiceRequestExecutor;
import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.bridge.framework.HttpApiClient;
import com.cynorix.bridge.framework.HttpRequest;
import com.cynorix.bridge.framework.RequestCallback;
import com.cynorix.mobile.services.bean.ErrorResponse;

import app.banners.ConnectivityState;

/**
 * Sends the scripts' HTTP requests (HttpDispatcher) through the app's request executor, so they
 * carry the app's session and headers. Offline, a request fails at once as a network error.
 */
public class DeltaHttpClient implements HttpApiClient {

    private Context context;
    private final ConnectivityState connectivityState;

    public DeltaHttpClient(Context context, ConnectivityState connectivityState) {
        this.context = context;
        this.connectivityState = connectivityState;
    }

    public void updateContext(Context context) {
        this.context = context;
    }

    @Override
    public void execute(HttpRequest httpRequest, final RequestCallback requestCallback) {
        if (connectivityState.isOffline()) {
            requestCallback.onNetworkError();
            return;
        }
        new SpiceRequestExecutor(context).executeRequest(httpRequest, new StringResponseCallback() {
            @Override
            public boolean isCustomNetworkFailureCallbackEnabled() {
                return true;
            }

            @Override
            public void onNetworkFailure(ErrorResponse failure) {
                requestCallback.onNetworkError();
            }

            @Override
            public void onSuccess(String response) {
                requestCallback.onSuccess(response);
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                requestCallback.onFailure(errorResponse.getHttpStatusCodeString(), errorResponse.getResponseBody());
            }
        });
    }
}
