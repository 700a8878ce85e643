package com.cynorix.mobile.android.basemodule.uikit.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The app-wide blocking progress indicator: one modal dialog with a spinner and an optional
 * message. Showing it again replaces the one that is up; every hide/dismiss name takes it down.
 */
public final class CustomProgress {

    private static Dialog dialog;
    private static TextView messageView;

    private CustomProgress() {
    }

    public static synchronized void show(Context context, CharSequence message, boolean cancelable) {
        dismiss();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (24 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);
        content.addView(new ProgressBar(context));

        TextView text = new TextView(context);
        text.setTextColor(Color.BLACK);
        text.setPadding(padding, 0, 0, 0);
        content.addView(text);

        Dialog progress = new Dialog(context);
        progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress.setContentView(content);
        Window window = progress.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progress.setCancelable(cancelable);
        progress.setCanceledOnTouchOutside(false);
        dialog = progress;
        messageView = text;
        setMessage(message);
        progress.show();
    }

    public static void showProgress(Context context, CharSequence message, boolean cancelable) {
        show(context, message, cancelable);
    }

    public static void showProgressDialog(Context context, CharSequence message, boolean cancelable) {
        show(context, message, cancelable);
    }

    /** Same as {@link #show}. */
    public static void showDialog(Context context, CharSequence message, boolean cancelable) {
        show(context, message, cancelable);
    }

    /** Same as {@link #show}. */
    public static void showLoading(Context context, CharSequence message, boolean cancelable) {
        show(context, message, cancelable);
    }

    /** Keeps the indicator that is up and shows the new message, or shows a new one. */
    public static synchronized void showInContinuation(Context context, CharSequence message, boolean cancelable) {
        if (isShowing()) {
            setMessage(message);
        } else {
            show(context, message, cancelable);
        }
    }

    public static synchronized void updateMessage(Context context, CharSequence message) {
        showInContinuation(context, message, false);
    }

    public static void setViewMessage(Context context, CharSequence message) {
        updateMessage(context, message);
    }

    public static synchronized boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static boolean isProgressShown() {
        return isShowing();
    }

    public static synchronized void dismiss() {
        Dialog current = dialog;
        dialog = null;
        messageView = null;
        if (current != null && current.isShowing()) {
            try {
                current.dismiss();
            } catch (IllegalArgumentException detached) {
                // the window went away with its activity
            }
        }
    }

    /** Same as {@link #dismiss()}. */
    public static void hideProgressDialog() {
        dismiss();
    }

    public static void hide() {
        dismiss();
    }

    public static void hideProgress() {
        dismiss();
    }

    public static void dismissProgress() {
        dismiss();
    }

    public static void removeProgressDialog() {
        dismiss();
    }

    private static void setMessage(CharSequence message) {
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }
}
