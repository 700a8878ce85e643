/*
 * Runs single or batch requests on a fresh SpiceRequestManager created and started with the stored
 * context for each call, through a new SessionAwareDispatcher. UI liveness is fixed at true, so
 * SessionRetryCallback always forwards results. Single requests wrap the caller's callback in
 * ContextCallback and a forwarding ApiCallback, then use executeWithCache. Batches forward
 * completion through a wrapper to executeBatchWithSession.
 */
package com.cynorix.apiclient;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.uikit.view.ActivityNavigator;
import com.cynorix.mobile.services.bean.ErrorResponse;

import java.util.List;
import java.util.Map;

@Deprecated
public class SpiceRequestExecutor implements RequestExecutor {

    private Context context;

    public SpiceRequestExecutor(Context context) {
        this.context = context;
    }

    /**
     * Plain forwarding wrapper; the completion callback sees exactly the list or error passed in.
     */
    private StringListCallback wrapListener(final StringListCallback callback) {
        return new StringListCallback() {
            @Override
            public void onSuccess(List<String> responses) {
                callback.onSuccess(responses);
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                callback.onFailure(errorResponse);
            }
        };
    }

    /**
     * Builds a dispatcher bound to the given manager and the stored context.
     */
    @NonNull
    private SessionAwareDispatcher createDispatcher(SpiceRequestManager spiceManager,
                                                    ActivityNavigator uiNavigator) {
        return new SessionAwareDispatcher(context, spiceManager);
    }

    /**
     * The manager is started before any request is submitted to it.
     */
    private SpiceRequestManager createConfiguredManager() {
        SpiceRequestManager spiceManager = createSpiceManager();
        spiceManager.start(context);
        return spiceManager;
    }

    public void executeBatch(Map<Request, RequestCallbackHolder> requests,
                             final StringListCallback completion) {
        SpiceRequestManager spiceManager = createConfiguredManager();
        // An always-true navigator means SessionRetryCallback never drops a result for lack of a
        // live UI.
        ActivityNavigator uiNavigator = () -> true;
        SessionAwareDispatcher dispatcher = createDispatcher(spiceManager, uiNavigator);

        dispatcher.executeBatchWithSession(requests, wrapListener(completion), uiNavigator);
    }

    @Override
    public <R> void executeRequest(ApiRequest request, ApiCallback<R> callback) {
        SpiceRequestManager spiceManager = createConfiguredManager();

        // Combined with the dispatcher's own wrapping, results reach the caller through two
        // ContextCallback layers around the forwarding wrapper.
        ApiCallback<R> refreshActivity = new ContextCallback<>(context, callback);

        ActivityNavigator uiNavigator = () -> true;
        new SessionAwareDispatcher(context, spiceManager).executeWithCache(request,
                wrapCallback(refreshActivity),
                uiNavigator);
    }

    /**
     * Forwards every overridden method, including getErrorHandler and the network-failure hooks,
     * so the wrapper reports the caller's resolver and settings.
     */
    private <R> ApiCallback<R> wrapCallback(final ApiCallback<R> callback) {
        return new ApiCallback<R>() {
            @Override
            public ErrorResponseResolver getErrorHandler() {
                return callback.getErrorHandler();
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
            public void onSuccess(R model) {
                callback.onSuccess(model);
            }

            @Override
            public R responseToModel(String rawResponse) throws ModelParsingException {
                return callback.responseToModel(rawResponse);
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                callback.onFailure(errorResponse);
            }
        };
    }

    /**
     * Protected so subclasses can supply a different manager; each call returns a new instance.
     */
    @NonNull
    protected SpiceRequestManager createSpiceManager() {
        return new SpiceRequestManager();
    }
}
