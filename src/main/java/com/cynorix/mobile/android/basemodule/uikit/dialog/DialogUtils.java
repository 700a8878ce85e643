package com.cynorix.mobile.android.basemodule.uikit.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;

import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Function;
import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback;

/**
 * The legacy screens' alert dialogs, built by {@link DialogHelper}: a message with one button
 * (whose callback gets the dialog), a confirmation with two, and a safe dismiss.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Action2<Object> onClick(final Function callback) {
        return callback == null ? null : clicked -> callback.apply(clicked);
    }

    public static void showCustomAlertDialog(Context context, CharSequence message, @StringRes int title, @StringRes int button) {
        DialogHelper.showAlert(context, message, title, button);
    }

    @SuppressWarnings("rawtypes")
    public static void showCustomAlertDialog(Context context, CharSequence message, CharSequence title, @StringRes int button,
                                             Function onOk) {
        DialogHelper.showMessageDialog(context, message, title, button, onClick(onOk));
    }

    @SuppressWarnings("rawtypes")
    public static void showCustomAlertDialog(Context context, CharSequence message, CharSequence title, @StringRes int button,
                                             boolean cancelable, Function onOk) {
        DialogHelper.showCancelableDialog(context, message, title, button, cancelable, onClick(onOk));
    }

    @SuppressWarnings("rawtypes")
    public static void showCustomAlertDialog(Context context, CharSequence message, CharSequence title, CharSequence button,
                                             boolean cancelable, Function onOk) {
        DialogHelper.showDialogWithText(context, message, title, button, cancelable, onClick(onOk));
    }

    public static void showCustomAlertDialog(Context context, CharSequence message, CharSequence title,
                                             @StringRes int positiveButton, @StringRes int negativeButton, boolean cancelable,
                                             VoidCallback onPositive, VoidCallback onNegative) {
        DialogHelper.showConfirmDialog(context, message, title, positiveButton, negativeButton, cancelable, onPositive, onNegative);
    }

    /** A dialog to leave a flow or stay; each button's callback gets the dialog. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static AlertDialog createWizardDismissDialog(Activity activity, CharSequence message, CharSequence title,
                                                        CharSequence positiveButton, CharSequence negativeButton,
                                                        boolean cancelable, final Function onPositive, final Function onNegative) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton, (clicked, which) -> {
                    if (onPositive != null) {
                        onPositive.apply(clicked);
                    }
                })
                .setNegativeButton(negativeButton, (clicked, which) -> {
                    if (onNegative != null) {
                        onNegative.apply(clicked);
                    }
                })
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(cancelable);
        return dialog;
    }

    public static void showNoInternetConnectionMessage(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            DialogHelper.showDialogWithText(activity, "Check your internet connection and try again.",
                    "No internet connection", activity.getString(android.R.string.ok), true, null);
        }
    }

    /** Dismisses the dialog unless it is gone or its window was already removed. */
    public static void safeDismissDialog(DialogInterface dialog) {
        if (dialog == null) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException windowGone) {
            // the activity that held the dialog is gone
        }
    }
}
