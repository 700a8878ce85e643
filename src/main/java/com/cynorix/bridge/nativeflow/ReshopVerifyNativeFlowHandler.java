/*
 * Reports a finished reshop verify flow to JavaScript by calling the bridge's onCompletion
 * function with the callback token and the optional common result.
 */
package com.cynorix.bridge.nativeflow;

import android.content.Intent;

import com.cynorix.bridge.NativeFlowHandler;
import com.cynorix.bridge.RhinoService;

import org.apache.commons.lang3.StringEscapeUtils;

public class ReshopVerifyNativeFlowHandler extends NativeFlowHandler {
    private static final String JS_COMPLETION_FUNCTION = "tw.bridge.nativeFlow.onCompletion";

    @Override
    public void handle(Intent intent, RhinoService rhinoService) {
        String result = null;
        if (intent.hasExtra("com.cynorix.mobile.android.COMMON_RESULT")) {
            // The result is escaped as an ECMAScript string before it enters the script. When the
            // extra is absent, null is passed instead.
            result = StringEscapeUtils.escapeEcmaScript(intent.getStringExtra("com.cynorix.mobile.android.COMMON_RESULT"));
        }
        rhinoService.callJsFunction(JS_COMPLETION_FUNCTION, new String[]{intent.getStringExtra("com.cynorix.mobile.android.callbackToken"), result});
    }

}
