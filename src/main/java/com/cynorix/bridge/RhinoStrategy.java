/*
 * How RhinoService reacts to script and native errors, and reports them.
 */
package com.cynorix.bridge;

import android.content.Context;

interface RhinoStrategy {
    void handleJsException(Context context);
    void handleNativeException(Context context);
    JsErrorReporter getJsErrorReporter();
}
