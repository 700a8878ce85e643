package com.cynorix.bridge;

import android.content.Intent;

/**
 * Hands the result of a native flow's activity back to the JavaScript side. This base completes the
 * flow with its callback token alone; subclasses add the flow's result.
 */
public class NativeFlowHandler {
    protected static final String JS_COMPLETION_FUNCTION = "tw.bridge.nativeFlow.onCompletion";

    public void handle(Intent data, RhinoService rhino) {
        rhino.callJsFunction(JS_COMPLETION_FUNCTION,
                new String[]{data.getStringExtra("com.cynorix.mobile.android.callbackToken")});
    }
}
