/*
 * Pairs an ApiCallback with per-request flags for retry and caching. SessionAwareDispatcher passes
 * both flags to the batch aggregator for each request.
 */
package com.cynorix.apiclient;

public abstract class RequestCallbackHolder {

    private ApiCallback callback;

    public RequestCallbackHolder(ApiCallback callback) {
        this.callback = callback;
    }

    public ApiCallback getCallback() {
        return callback;
    }

    public abstract boolean isRetryable();

    public abstract boolean isCacheable();
}
