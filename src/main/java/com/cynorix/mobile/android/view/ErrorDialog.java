package com.cynorix.mobile.android.view;

import android.app.Activity;

import androidx.annotation.StringRes;

import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;

/**
 * An error alert with a title and one button that closes it. The message is made of three
 * strings read in order (before, middle and after, e.g. a phone number between two sentences);
 * each carries its own spacing.
 */
public class ErrorDialog {

    private final Activity activity;
    @StringRes
    private final int titleRes;
    @StringRes
    private final int buttonRes;
    private final int[] messageParts;

    public ErrorDialog(Activity activity, @StringRes int titleRes, @StringRes int buttonRes,
                       @StringRes int messageStartRes, @StringRes int messageMiddleRes, @StringRes int messageEndRes) {
        this.activity = activity;
        this.titleRes = titleRes;
        this.buttonRes = buttonRes;
        this.messageParts = new int[]{messageStartRes, messageMiddleRes, messageEndRes};
    }

    public void show() {
        StringBuilder message = new StringBuilder();
        for (int part : messageParts) {
            message.append(activity.getString(part));
        }
        new TitleCaseAlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(buttonRes, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
