/*
 * Adapts RoboSpice request outcomes into typed success and failure callbacks. On success, the
 * error resolver checks the body first, then the subclass's responseToModel builds the model, and
 * the result goes to onSuccess or onFailure. On failure, the exception is logged and sent to
 * onNetworkFailure or onFailure, depending on its type and on the subclass opt-in.
 */
package com.cynorix.apiclient;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.UserSession;
import com.octo.android.robospice.exception.NoNetworkException;
import com.octo.android.robospice.persistence.exception.SpiceException;

import callback.ResponseCallback;
import com.octo.android.robospice.request.listener.RequestListener;
import logging.Logger2;

import org.springframework.web.client.ResourceAccessException;

/**
 * Transform the {@link SpiceResponseEntity} response received from {@link SpiceManager} into a model <{@link M}>
 * Transform the {@link com.octo.android.robospice.persistence.exception.SpiceException} response received from {@link SpiceManager} into a model {@link ErrorResponse}
 *
 *  @param <M> represents the specific model to which this {@link ApiCallback} will be transformed to
 */
public abstract class ApiCallback<M> implements RequestListener<SpiceResponseEntity>, ResponseCallback<M, ErrorResponse> {

    private static final String TAG = "e0";

    /**
     * Used on both the success and the failure path; the no-argument constructor supplies an
     * ErrorResponseParser.
     */
    private final ErrorResponseResolver errorHandler;

    /**
     * Wraps a PassThroughCallback in a holder whose overrides report it as neither retryable nor
     * cacheable.
     */
    public static RequestCallbackHolder noOp() {
        return new RequestCallbackHolder(new PassThroughCallback()) {
            @Override
            public boolean isRetryable() {
                return false;
            }

             @Override
             public boolean isCacheable() {
                 return false;
             }
         };
    }

    public ApiCallback() {
        errorHandler = new ErrorResponseParser();
    }

    public ApiCallback(ErrorResponseResolver errorHandler) {
        this.errorHandler = errorHandler;
    }

    /**
     * Returning null and throwing ModelParsingException lead to the same result: onFailure with
     * ErrorResponse(false, status).
     */
    public abstract M responseToModel(String response) throws ModelParsingException;

    public ErrorResponseResolver getErrorHandler(){
        return errorHandler;
    }

    /** for subclasses to override and use custom callbacks */
    public boolean isCustomNetworkFailureCallbackEnabled() {
        return false;
    }

    /** provide a custom callback on a network failure */
    public void onNetworkFailure(ErrorResponse failure) { }

    /**
     * Counts as a network failure when the exception is a NoNetworkException, or when its cause is
     * Spring's ResourceAccessException.
     */
    private boolean isNetworkFailure(SpiceException failure) {
        return (failure instanceof NoNetworkException)
                || ((failure.getCause() instanceof ResourceAccessException));
    }

    @Override
    public void onRequestFailure(SpiceException failure) {
        // A null failure is dropped, and no callback fires.
        if (failure == null) {
            return;
        }
        Logger2.log(TAG, failure.getMessage(), 6);
        if (DeltaApplication.getEnvironmentsManager().isErrorLoggingEnabled()) {
            ErrorLogger.logException(TAG, failure);
        }
        boolean networkCb = isCustomNetworkFailureCallbackEnabled();
        boolean isFailure = isNetworkFailure(failure);

        // Both conditions are needed, so a network failure reaches onFailure unless the subclass
        // opted in through isCustomNetworkFailureCallbackEnabled.
        if (networkCb && isFailure) {
            onNetworkFailure(new ErrorResponse(true, failure));
        } else {
            // When the resolver returns absent, a generic ErrorResponse(true, failure) is used;
            // ErrorResponseParser always returns absent here, so with the default resolver this
            // fallback is always taken.
            ErrorResponse errorResponse = getErrorHandler().getErrorResponse(failure).or(new ErrorResponse(true, failure));
            onFailure(errorResponse);
        }
    }

    @Override
    public void onRequestSuccess(SpiceResponseEntity result) {
        String resultBody = result.getBody();
        Logger2.log(TAG, resultBody, 4);
        UserSession userSession = UserSession.getInstance();
        ErrorLogger.logSessionIds(TAG, userSession.getCookieValue("TLTHID"),
                userSession.getCookieValue("TLTSID"));

        // The resolver runs before parsing, so an HTTP 200 whose body is an error payload still
        // ends in onFailure.
        Optional<ErrorResponse> errorResponse = errorHandler.getErrorResponse(resultBody, result.getStatusCode().value());
        if (errorResponse.isPresent()) {
            // The raw body and the HTTP status are attached so failure handlers can inspect them.
            errorResponse.get().setResponseBody(resultBody);
            ErrorResponse errResponse = errorResponse.get();
            errResponse.setHttpStatusCode(result.getStatusCode());
            onFailure(errResponse);
            return;
        }
        M model;
        try {
            model = responseToModel(resultBody);
        } catch (ModelParsingException e) {
            Logger2.logThrowable(TAG, e, 6);
            onFailure(new ErrorResponse(false, result.getStatusCode()));
            return;
        }
        // A null model is reported as a failure rather than passed to onSuccess.
        if (model == null) {
            onFailure(new ErrorResponse(false, result.getStatusCode()));
        } else {
            onSuccess(model);
        }
    }
}
