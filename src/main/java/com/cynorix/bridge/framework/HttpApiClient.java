/*
 * Runs an HttpRequest and reports its outcome to a RequestCallback.
 */
package com.cynorix.bridge.framework;

public interface HttpApiClient {
    void execute(HttpRequest httpRequest, RequestCallback requestCallback);
}
