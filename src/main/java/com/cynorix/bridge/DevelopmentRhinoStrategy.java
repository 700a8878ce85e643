package com.cynorix.bridge;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;

/**
 * Development handling, used in debug builds and with hot reload on: script errors are shown in
 * full by the CrashLandingErrorReporter; native failures end like in production.
 */
class DevelopmentRhinoStrategy implements RhinoStrategy {

    private final CrashLandingErrorReporter errorReporter;

    DevelopmentRhinoStrategy(Context context) {
        this.errorReporter = new CrashLandingErrorReporter(context);
    }

    /** The error dialog opens over the activity now in front. */
    void updateContext(Context context) {
        errorReporter.updateContext(context);
    }

    @Override
    public void handleJsException(Context context) {
        // The reporter has already shown the script error; only the progress overlay is left.
        if (CustomProgress.isShowing()) {
            CustomProgress.dismiss();
        }
    }

    @Override
    public void handleNativeException(Context context) {
        new ProductionRhinoStrategy().handleNativeException(context);
    }

    @Override
    public JsErrorReporter getJsErrorReporter() {
        return errorReporter;
    }
}
