package com.cynorix.apiclient;

import android.content.Context;

import com.cynorix.mobile.services.bean.ErrorResponse;

/**
 * Hands every result of a request to the wrapped callback, keeping the context the request was
 * made from (an activity or the application) for as long as the request runs.
 */
public class ContextCallback<R> extends ApiCallback<R> {

    private final Context context;
    private final ApiCallback<R> callback;

    public ContextCallback(Context context, ApiCallback<R> callback) {
        super(callback.getErrorHandler());
        this.context = context;
        this.callback = callback;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public boolean isCustomNetworkFailureCallbackEnabled() {
        return callback.isCustomNetworkFailureCallbackEnabled();
    }

    @Override
    public void onNetworkFailure(ErrorResponse errorResponse) {
        callback.onNetworkFailure(errorResponse);
    }

    @Override
    public R responseToModel(String response) throws ModelParsingException {
        return callback.responseToModel(response);
    }

    @Override
    public void onSuccess(R model) {
        callback.onSuccess(model);
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        callback.onFailure(errorResponse);
    }
}
