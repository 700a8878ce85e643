/*
 * Reports JavaScript errors raised during script execution by showing a full-screen red dialog
 * with the formatted error text and a reload button. error first passes the report to the parent
 * reporter, then finds the Activity from the current context and builds and shows the dialog on
 * its UI thread. Only the latest dialog is kept: one that is still showing is cancelled before the
 * next appears. updateContext swaps the context used to find the activity and to build the views
 * and dialog.
 */
package com.cynorix.bridge;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.ResourceIds3;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.Locale;

import org.mozilla.javascript.EvaluatorException;

import uiresources.BaseModuleThemeIds;

/**
 * When any JavaScript error occur during JS execution .
 * This class presents a {@link Dialog} with response message.
 *
 */
public class CrashLandingErrorReporter extends JsErrorReporter {

    /**
     * The last dialog shown, kept so that a new error can cancel it before showing its own.
     */
    private Dialog crashDialog;
    /**
     * Not final because updateContext replaces it. It is read when an error arrives and again
     * inside the UI-thread task.
     */
    private Context context;

    CrashLandingErrorReporter(Context context) {
        this.context = context;
    }

    /**
     * Helps form a formatted error message string from the multiple
     * parameters of a JavaScript error.
     */
    private class ErrorMessageBuilder {
        static final String ERROR_TEMPLATE = "Error: %s, file: %s, line no: %d, in line : %s, at offset: %d";
        private String message = "";
        private int lineNumber = -1;
        private String lineSource = "";
        private int offset = -1;
        private String fileName = "";

        String build() {
            return String.format(Locale.US, ERROR_TEMPLATE, message,
                    fileName, lineNumber, lineSource, offset);
        }

        ErrorMessageBuilder withFile(String fileName) {
            this.fileName = fileName;
            return this;
        }

        ErrorMessageBuilder withLineNumber(int lineNumber) {
            this.lineNumber = lineNumber;
            return this;
        }

        ErrorMessageBuilder withLineSource(String lineSource) {
            this.lineSource = lineSource;
            return this;
        }

        ErrorMessageBuilder withMessage(String message) {
            this.message = message;
            return this;
        }

        ErrorMessageBuilder withOffset(int offset) {
            this.offset = offset;
            return this;
        }
    }

    /**
     * Vertical layout with a red background that fills the parent, with the white message above
     * the reload button.
     */
    private View getErrorView(String errorMessage) {
        LinearLayout container = new LinearLayout(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        container.setLayoutParams(layoutParams);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.RED);
        container.addView(getMessageView(errorMessage));
        container.addView(getReloadButtonView());
        return container;
    }

    @NonNull
    private View getMessageView(String errorMessage) {
        TextView textView = new TextView(context);
        textView.setText(errorMessage);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(textParams);
        textView.setTextColor(Color.WHITE);
        return textView;
    }

    @NonNull
    private DialogInterface.OnKeyListener getOnDialogKeyListener() {
        // Returning true consumes Back and Search, so neither can close the dialog. Other keys
        // return false and are handled normally.
        return (dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK ||
                    keyCode == KeyEvent.KEYCODE_SEARCH) {
                return true;
            }
            return false;
        };
    }

    /**
     * The button fills the width and takes its label from a string resource; no click listener is
     * attached in this method.
     */
    private View getReloadButtonView() {
        Button reloadBtn = new Button(context);
        reloadBtn.setText(context.getString(ResourceIds3.reloadButtonText));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        reloadBtn.setLayoutParams(buttonParams);
        return reloadBtn;
    }

    /**
     * View creation and dialog display must run on the UI thread, so both are posted through
     * runOnUiThread after the parent reporter has been notified.
     */
    @Override
    public void error(String message, String file, int lineNo, String line, int columnNo) {
        super.error(message, file, lineNo, line, columnNo);
        Activity activity = (Activity) FragmentComponentManager.findActivity(context);
        activity.runOnUiThread(() -> {
            View errorView = getErrorView(
                    new ErrorMessageBuilder()
                            .withMessage(message)
                            .withFile(file)
                            .withLineNumber(lineNo)
                            .withLineSource(line)
                            .withOffset(columnNo)
                            .build());
            showCrashLandingDialog(errorView);
        });
    }

    @Override
    public EvaluatorException runtimeError(String message, String sourceName, int line, String lineSource, int columnNumber) {
        return null;
    }

    /**
     * Cancelling a dialog that is still showing keeps repeated errors from stacking dialogs.
     */
    private void showCrashLandingDialog(View errorView) {
        if (crashDialog != null && crashDialog.isShowing()) {
            crashDialog.cancel();
        }
        showDialog(errorView);
    }

    public void updateContext(Context context) {
        this.context = context;
    }

    /**
     * The dialog is not cancelable and the key listener swallows Back, so the user cannot close
     * it.
     */
    private void showDialog(View errorView) {
        crashDialog = new Dialog(this.context, BaseModuleThemeIds.crashDialogTheme);
        crashDialog.setContentView(errorView);
        crashDialog.setOnKeyListener(getOnDialogKeyListener());
        crashDialog.setCancelable(false);
        crashDialog.show();
    }
}
