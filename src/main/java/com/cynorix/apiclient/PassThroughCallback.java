package com.cynorix.apiclient;

import com.cynorix.mobile.services.bean.ErrorResponse;

/**
 * A callback that has a passthrough model type. It just returns the string
 */
public class PassThroughCallback extends ApiCallback<Object> {

    /**
     * Returns the raw body as the model. Success and failure are both ignored.
     */
    @Override
    public Object responseToModel(String rawResponse) {
        return rawResponse;
    }

    @Override
    public void onSuccess(Object model) {

    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {

    }

}
