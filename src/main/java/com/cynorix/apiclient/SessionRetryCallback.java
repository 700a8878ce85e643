/*
 * Wraps a caller's ApiCallback for one request. It forwards parsing to the delegate and delivers
 * results only while uiAlive reports true. Every success, failure and network-failure path tells
 * the manager the request finished. A failure with an invalid-login-session code is resubmitted
 * once with the bare delegate when shouldRetry allows, so this wrapper does not see the second
 * outcome. A successful HTTP response whose body the error resolver still recognizes as an error
 * is evicted from the cache before normal handling.
 */
package com.cynorix.apiclient;

import android.content.Context;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.uikit.view.ActivityNavigator;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.octo.android.robospice.exception.NoNetworkException;

import resources.R;

/**
 * A callback that will retry requests after an error due to a session timeout
 *
 * @param <T> The model response type
 */
public class SessionRetryCallback<T> extends ApiCallback<T> {

    private final Context context;
    private final ApiCallback<T> delegate;
    private final ApiRequest request;
    private final ActivityNavigator uiAlive;
    /**
     * Used for resubmission, finishRequest and cache eviction; callers pass the manager that runs
     * the request.
     */
    private SpiceRequestManager spiceManager;

    /**
     * Construct a session retrying callback
     *
     * @param context     Android context
     * @param uiAlive     Lambda that determines if the view is in an active state. Returning false
     *                    will cause the callback to do nothing.
     * @param apiRequest  Request that may be tried again.
     * @param apiCallback Callback to wrap and retry in the case of session failures.
     */
    public SessionRetryCallback(Context context, ActivityNavigator uiAlive, ApiRequest apiRequest,
                                ApiCallback<T> apiCallback, SpiceRequestManager spiceRequestManager) {
        // Reuses the delegate's error resolver, so onRequestSuccess judges bodies by the same
        // rules as the delegate.
        super(apiCallback.getErrorHandler());
        this.context = context;
        this.uiAlive = uiAlive;
        this.request = apiRequest;
        this.delegate = apiCallback;
        this.spiceManager = spiceRequestManager;
    }

    /**
     * The method-level T shadows the class T; the callback passed in may have any model type.
     */
    private <T> void executeThroughManager(ApiRequest apiRequest, Context context,
                                           ApiCallback<T> callback,
                                           ActivityNavigator uiAlive) {
        spiceManager.execute(apiRequest, callback, context, uiAlive);
    }

    /**
     * Subclasses override this; SessionAwareDispatcher's batch items return false.
     */
    protected boolean shouldRetry() {
        return true;
    }

    private boolean hasInvalidSession(ErrorResponse errorResponse) {
        // Both checks must hold; a response without an error code is never treated as an invalid
        // session.
        return errorResponse.hasErrorCode() && errorResponse.hasInvalidLoginSessionErrorCode();
    }

    @Override
    public boolean isCustomNetworkFailureCallbackEnabled() {
        return delegate.isCustomNetworkFailureCallbackEnabled();
    }

    @Override
    public void onNetworkFailure(ErrorResponse errorResponse) {
        // The message is always overwritten: offline text for NoNetworkException, the generic
        // error message for anything else.
        errorResponse.setErrorMessage(errorResponse.exception instanceof NoNetworkException ?
                context.getString(R.string.network_offline_error) :
                context.getString(StringResources.generic_error_message));

        if (uiAlive.isUIAlive()) {
            delegate.onNetworkFailure(errorResponse);
        }
        // finishRequest runs even when the UI is gone and the delegate was skipped.
        spiceManager.finishRequest(request);
    }

    @Override
    public void onSuccess(T model) {
        if (uiAlive.isUIAlive()) {
            delegate.onSuccess(model);
        }
        spiceManager.finishRequest(request);
    }

    @Override
    public T responseToModel(String rawResponse) throws ModelParsingException {
        return delegate.responseToModel(rawResponse);
    }

    @Override
    public void onFailure(ErrorResponse errorResponse) {
        if (errorResponse.exception instanceof NoNetworkException) {
            errorResponse.setErrorMessage(context.getString(R.string
                    .network_offline_error));
        }

        // The request is marked finished before any resubmission, so the retry starts as a new
        // execution.
        spiceManager.finishRequest(request);

        // The retry uses the delegate directly, not this wrapper, so a second invalid-session
        // failure is not retried here.
        if (shouldRetry() && hasInvalidSession(errorResponse)) {
            executeThroughManager(request, context, delegate, uiAlive);
        } else if (uiAlive.isUIAlive()) {
            delegate.onFailure(errorResponse);
        }
    }

    @Override
    public void onRequestSuccess(SpiceResponseEntity spiceResponseEntity) {
        if (getErrorHandler().getErrorResponse(spiceResponseEntity.getBody(),
                spiceResponseEntity.getStatusCode().value()).isPresent()) {
            // Eviction is keyed by the request's class and cache key, so an error body is not
            // served from cache later.
            spiceManager.removeFromCache(request.getClass(), request.cacheKey());
        }

        // Normal handling runs after the eviction check, whether or not an error was found.
        super.onRequestSuccess(spiceResponseEntity);
    }
}
