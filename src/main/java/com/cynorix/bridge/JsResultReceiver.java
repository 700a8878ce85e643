/*
 * Callback that takes one result, delivered as a string.
 */
package com.cynorix.bridge;

public interface JsResultReceiver {
    public void onJsResultReceived(String result);
}
