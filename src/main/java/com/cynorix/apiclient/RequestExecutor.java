package com.cynorix.apiclient;

/**
 * An executor for requests to asynchronously execute and respond to a callback when the request if
 * complete.
 */
@Deprecated
public interface RequestExecutor {

    /**
     * Execute an asynchronous request
     *
     * @param request    Request to execute asynchronously
     * @param callback   Callbackto execute when and after the request completes
     * @param <R>        Return object
     */
    <R> void executeRequest(ApiRequest request, ApiCallback<R> callback);
}
