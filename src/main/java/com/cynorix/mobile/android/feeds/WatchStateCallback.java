/*
 * Declares a single no-argument, no-result toggle() method, so an implementation can be passed as
 * a lambda.
 */
package com.cynorix.mobile.android.feeds;

public interface WatchStateCallback {
    void toggle();
}
