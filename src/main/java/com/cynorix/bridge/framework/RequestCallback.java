/*
 * Receives a request's result: success, failure with error, or network error.
 */
package com.cynorix.bridge.framework;

public interface RequestCallback {
    void onFailure(String error, String responseString);

    void onNetworkError();

    void onSuccess(String responseString);
}
