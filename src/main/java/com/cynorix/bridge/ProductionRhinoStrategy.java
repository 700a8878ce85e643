/*
 * Production reaction to errors raised while running script. Both script and native failures close
 * any visible progress indicator and then show a fatal-error dialog. The dialog's OK button hands
 * the activity to the app's fatal-error routine. RhinoService chooses this strategy when neither
 * debug nor hot reload is on, and calls it from its main-thread handler.
 */
package com.cynorix.bridge;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import resources.StringIds;

class ProductionRhinoStrategy implements RhinoStrategy {

    ProductionRhinoStrategy() {
    }

    @Override
    public void handleJsException(@NonNull Context context) {
        // Closes the progress indicator before the dialog opens, so no spinner stays on screen
        // after the failure.
        if (CustomProgress.isShowing()) {
            CustomProgress.dismiss();
        }

        showFatalErrorDialog(context);
    }

    @Override
    public void handleNativeException(@NonNull Context context) {
        if (CustomProgress.isShowing()) {
            CustomProgress.dismiss();
        }

        showFatalErrorDialog(context);
    }

    @Override
    @NonNull
    public JsErrorReporter getJsErrorReporter() {
        // Each call returns a new reporter. RhinoService asks only once, when it builds its
        // executor.
        return new JsErrorReporter();
    }

    private void showFatalErrorDialog(@NonNull Context context) {
        // findActivity resolves the host activity from a possibly wrapped context, because the
        // dialog and the fatal-error routine both need the activity itself.
        TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder((Activity) FragmentComponentManager.findActivity(context));
        builder.setTitle(StringIds.fatalErrorTitle).setMessage(ResourceIds3.fatalErrorMessage).setPositiveButton(ResourceIds3.okButton, (dialog, which) -> DeltaAndroidUIUtils.handleFatalError((Activity) FragmentComponentManager.findActivity(context)))
                .show();
    }
}
