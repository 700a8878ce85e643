/*
 * Routes single and batch requests to a SpiceRequestManager, refreshing the login session first
 * when a request needs one. executeWithCache checks the cache. A miss goes through
 * dispatchRequest, which either refreshes and then submits or submits at once. A hit submits
 * immediately without a refresh. Single submissions wrap the caller's callback in ContextCallback
 * inside SessionRetryCallback. Batches refresh once if any member needs a session.
 * executeBatchDirect then submits all requests through a ParallelRequestAggregator that reports to
 * one completion callback. A BatchRetryHandler can restart the batch through resumeBatch.
 */
package com.cynorix.apiclient;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.uikit.view.ActivityNavigator;
import com.cynorix.mobile.android.core.commons.oauth.models.IUserSession;
import com.cynorix.mobile.android.core.domain.injection.DomainEntryPoints;
import com.cynorix.mobile.android.core.domain.oauth.interceptor.SessionCookieInterceptor;
import com.cynorix.mobile.services.bean.ErrorResponse;

import entrypoint.EntryPointAccessor;
import io.reactivex.Observer;
import sessionerror.BatchRetryHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * A dispatcher that wraps the {@link SpiceRequestManager} for making requests. Requests that need
 * a login session are only submitted after the session has been refreshed.
 */
class SessionAwareDispatcher {

    /**
     * The same manager is handed to every SessionRetryCallback, so retries, finishRequest and
     * cache eviction all act on it.
     */
    private SpiceRequestManager spiceManager;

    private final Context context;
    private SessionCookieInterceptor sessionCookieInterceptor;

    SessionAwareDispatcher(Context context, SpiceRequestManager spiceRequestManager) {
        this.context = context;
        this.spiceManager = spiceRequestManager;
        // Looked up once at construction; refreshSession uses it only when a user session exists.
        this.sessionCookieInterceptor = EntryPointAccessor.get(context,
                DomainEntryPoints.class).sessionCookieInterceptor();
    }

    private void dispatchRequest(ApiRequest request,
                                 ApiCallback callback,
                                 ActivityNavigator uiNavigator) {
        if (request.isLoginSessionRequired()) {
            // Nothing is sent here. The request is submitted from the callback's onSuccess once
            // the refresh observer reports success.
            refreshSession(createRetryAfterRefreshCallback(request, callback, uiNavigator));
        } else {
            // ContextCallback sits inside SessionRetryCallback, so the session-retry and
            // UI-liveness checks run before the caller's callback is reached.
            ApiCallback contextRefreshingCallback = new ContextCallback<>(context, callback);

            SessionRetryCallback<Object> authCallback =
                new SessionRetryCallback<>(context, uiNavigator, request,
                    contextRefreshingCallback, spiceManager);

            spiceManager.execute(request, authCallback, context, uiNavigator);
        }
    }

    /**
     * Completion always arrives through SessionRefreshObserver. Success becomes onSuccess(""), and
     * errors go through its error handling.
     */
    private void refreshSession(final StringResponseCallback onRefreshCompleteCallback) {
        DomainEntryPoints entryPoints =
                EntryPointAccessor.get(context, DomainEntryPoints.class);
        Observer<IUserSession> sessionRefreshObserver =
                new SessionRefreshObserver(context, onRefreshCompleteCallback);
        // Without a user session there is nothing to refresh. Calling onNext(null) directly still
        // lets the pending request or batch proceed.
        if (entryPoints.userSessionManager().isUserSessionAvailable()) {
            sessionCookieInterceptor
                    .refreshSessionIfRequiredObservable()
                    .subscribe(sessionRefreshObserver);
        } else {
            sessionRefreshObserver.onNext(null);
        }
    }

    /**
     * After a successful refresh the whole batch runs, including requests that need no session.
     * Network-failure hooks delegate to the callback of the first session-requiring request in
     * iteration order.
     */
    private StringResponseCallback createBatchCallback(final Map<Request, RequestCallbackHolder> requests,
                                                       final StringListCallback completion,
                                                       final ActivityNavigator uiNavigator,
                                                       final Map<Request, RequestCallbackHolder> requestsWithSessions) {
        return new StringResponseCallback() {
            @Override
            public void onSuccess(String model) {
                SessionAwareDispatcher.this.executeBatchDirect(requests, completion, context,
                    uiNavigator);
            }

            @Override
            public boolean isCustomNetworkFailureCallbackEnabled() {
                // requestsWithSessions is non-empty here, because executeBatchWithSession only
                // builds this callback in that case.
                Request request = (Request) (requestsWithSessions.keySet().toArray())[0];
                return requestsWithSessions.get(request).getCallback().isCustomNetworkFailureCallbackEnabled();
            }

            @Override
            public void onNetworkFailure(ErrorResponse errorResponse) {
                Request request = (Request) (requestsWithSessions.keySet().toArray())[0];
                requestsWithSessions.get(request).getCallback().onNetworkFailure(errorResponse);
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                // A refresh failure other than a custom network failure ends the batch once
                // through completion, and none of the requests are sent.
                completion.onFailure(errorResponse);
            }
        };
    }

    /**
     * Builds a callback that forwards refresh failures to the caller's callback. On success it
     * submits the request with the same ContextCallback and SessionRetryCallback wrapping as
     * dispatchRequest's direct path.
     */
    private StringResponseCallback createRetryAfterRefreshCallback(final ApiRequest request,
                                                                   final ApiCallback callback,
                                                                   final ActivityNavigator uiNavigator) {
        return new StringResponseCallback() {
            @Override
            public boolean isCustomNetworkFailureCallbackEnabled() {
                return callback.isCustomNetworkFailureCallbackEnabled();
            }

            @Override
            public void onNetworkFailure(ErrorResponse errorResponse) {
                callback.onNetworkFailure(errorResponse);
            }

            @Override
            public void onFailure(ErrorResponse errorResponse) {
                callback.onFailure(errorResponse);
            }

            @Override
            public void onSuccess(String model) {
                // The static accessors read the outer instance's fields; this is the same context
                // and manager used elsewhere.
                ApiCallback contextRefreshingCallback =
                    new ContextCallback<>(SessionAwareDispatcher.getContext(SessionAwareDispatcher.this), callback);

                SessionRetryCallback authCallback =
                    new SessionRetryCallback<>(SessionAwareDispatcher.getContext(SessionAwareDispatcher.this), uiNavigator, request,
                        contextRefreshingCallback, SessionAwareDispatcher.getSpiceManager(SessionAwareDispatcher.this));

                SessionAwareDispatcher.getSpiceManager(SessionAwareDispatcher.this).execute(request, authCallback,
                    SessionAwareDispatcher.getContext(SessionAwareDispatcher.this), uiNavigator);
            }
        };
    }

    /**
     * Adapter with an extra Void parameter so a method reference fits the Action2<Void> built in
     * executeWithCache.
     */
    private void executeNow(ApiRequest request, ApiCallback callback, ActivityNavigator uiNavigator, Void aVoid) {
        dispatchRequest(request, callback, uiNavigator);
    }

    /**
     * A result that is not cached goes through dispatchRequest, including any session refresh. Otherwise the
     * request is submitted directly with the same wrapping.
     */
    private void handleCacheResult(Action2<Void> executeNow,
                                   ApiCallback callback,
                                   ActivityNavigator uiNavigator,
                                   ApiRequest request,
                                   Boolean isCached) {
        // isCached is unboxed, so a null answer would throw NullPointerException. On a hit the
        // session refresh is skipped.
        if (!isCached) {
            executeNow.apply(null);
        } else {
            ApiCallback contextRefreshingCallback = new ContextCallback<>(context, callback);

            SessionRetryCallback<Object> authCallback =
                new SessionRetryCallback<>(context, uiNavigator, request,
                    contextRefreshingCallback, spiceManager);

            spiceManager.execute(request, authCallback, context, uiNavigator);
        }
    }

    /**
     * The raw entry's key is cast to Request; the filter relies on every key being a Request.
     */
    private static boolean requiresLoginSession(Map.Entry entry) {
        return ((Request) entry.getKey()).isLoginSessionRequired();
    }

    /**
     * Restarts from executeBatchWithSession, so a resumed batch refreshes the session again before
     * resubmitting.
     */
    private void resumeBatch(Map requestCallbackMap, StringListCallback completion,
                             ActivityNavigator uiNavigator) {
        executeBatchWithSession(requestCallbackMap, completion, uiNavigator);
    }

    /**
     * Turns off per-request session retries for batch items, so an invalid-session failure reaches
     * the item callback's onFailure. The only batch restart shown is resumeBatch, supplied to
     * BatchRetryHandler.
     */
    private <T> ApiCallback<T> createBatchItemCallback(Context context, ActivityNavigator uiNavigator,
                                                       ApiRequest request, RequestCallbackHolder requestCallbackHolder) {
        // Raw callback assigned to ApiCallback<T>, an unchecked conversion; the model type follows
        // the holder's callback.
        ApiCallback<T> retryCallback = requestCallbackHolder.getCallback();
        return new SessionRetryCallback<T>(context, uiNavigator, request, retryCallback, spiceManager) {
            @Override
            protected boolean shouldRetry() {
                return false;
            }
        };
    }

    public void executeWithCache(final ApiRequest request,
                                 final ApiCallback callback,
                                 final ActivityNavigator uiNavigator) {
        // Captures the arguments so the cache answer can later start the full dispatch path,
        // including any session refresh.
        final Action2<Void> executeNow = aVoid -> executeNow(request, callback, uiNavigator, aVoid);
        // The cache lookup uses the request's own key and duration; the lambda receives the hit or
        // miss answer.
        spiceManager.checkCache((request.cacheKey()),
            request.cacheDuration(),
            isCached -> handleCacheResult(executeNow, callback, uiNavigator, request, isCached));
    }

    public void executeBatchDirect(Map<Request, RequestCallbackHolder> requestCallbackMap,
                                   final StringListCallback completion,
                                   Context context,
                                   final ActivityNavigator uiNavigator) {
        // The aggregator is sized to the map, one expected result per request. The retry handler
        // closes over the same map and completion for a restart.
        ParallelRequestAggregator dispatching =
            new ParallelRequestAggregator(completion, requestCallbackMap.size(),
                new BatchRetryHandler(context, () -> resumeBatch(requestCallbackMap, completion, uiNavigator)));

        Map<Request, ApiCallback> wrappedCallbacks = new HashMap<>();
        for (Request request : requestCallbackMap.keySet()) {
            RequestCallbackHolder requestCallbackHolder = requestCallbackMap.get(request);
            ApiCallback<String> itemCallback =
                createBatchItemCallback(context, uiNavigator, request, requestCallbackHolder);
            // Each request's callback chain is the aggregator's callback around a non-retrying
            // SessionRetryCallback around the holder's callback, with the holder's retry and cache
            // flags.
            wrappedCallbacks.put(request, dispatching.createCallback(itemCallback,
                requestCallbackHolder.isRetryable(),
                requestCallbackHolder.isCacheable()));
        }
        // All requests are submitted together, keyed by the same Request objects as the input map.
        spiceManager.executeAll(wrappedCallbacks, context);
    }

    public void executeBatchWithSession(final Map<Request, RequestCallbackHolder> requestCallbackMap,
                                        final StringListCallback completion,
                                        final ActivityNavigator uiNavigator) {

        // Keeps only entries whose request needs a login session. This decides whether one refresh
        // precedes the batch.
        Map<Request, RequestCallbackHolder> requestsWithSessions =
            CollectionUtils2.filterMap(entry -> requiresLoginSession(entry), requestCallbackMap);

        if (!requestsWithSessions.isEmpty()) {
            // A single refresh covers the whole batch no matter how many requests need a session.
            refreshSession(createBatchCallback(requestCallbackMap, completion, uiNavigator,
                requestsWithSessions));
        } else {
            executeBatchDirect(requestCallbackMap, completion, context, uiNavigator);
        }
    }

    /**
     * Static accessor used by the anonymous callback in createRetryAfterRefreshCallback to reach
     * the context.
     */
    static Context getContext(SessionAwareDispatcher sessionAwareDispatcher) {
        return sessionAwareDispatcher.context;
    }

    static SpiceRequestManager getSpiceManager(SessionAwareDispatcher sessionAwareDispatcher) {
        return sessionAwareDispatcher.spiceManager;
    }
}
