package com.cynorix.bridge;

import android.content.Context;

/**
 * The "nativeMiscBridge" object of the scripts. It follows the activity in front, like the other
 * bridges that need one.
 */
public class MiscBridge {

    private final JsExecutor jsExecutor;

    private Context context;

    public MiscBridge(Context context, JsExecutor jsExecutor) {
        this.context = context;
        this.jsExecutor = jsExecutor;
    }

    public void updateContext(Context context) {
        this.context = context;
    }
}
