package com.cynorix.bridge;

import android.content.Context;

import com.cynorix.bridge.nativeflow.NativeFlowCallBack;

/**
 * A native command that the JavaScript side runs through the command executor: it gets the
 * command's JSON arguments and a callback to report back with.
 */
public interface NativeCommand {
    void execute(Context context, String jsonParams, NativeFlowCallBack callback);
}
