package com.cynorix.bridge;

import android.content.Context;

/**
 * A native flow that the JavaScript side starts by name. The flow reports its result to
 * "tw.bridge.nativeFlow.onCompletion" under the callback token it was started with.
 */
public interface NativeFlowExecutor {
    void start(Context context, String callbackToken, String actionParams);
}
