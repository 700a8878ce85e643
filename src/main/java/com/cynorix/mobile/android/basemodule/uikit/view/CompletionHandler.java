package com.cynorix.mobile.android.basemodule.uikit.view;

/** Told when a screen's pending actions are finished, so that it may go on (e.g. navigate back). */
public interface CompletionHandler {
    void onComplete();
}
