/*
 * Wraps a platform AlertDialog, made by the stock builder, inside an AlertDialog subclass that
 * forwards cancel, dismiss, isShowing, cancelability and show to the wrapped instance rather than
 * to its own window. Builder.create lets the parent builder produce the real dialog and then wraps
 * it together with the activity. show displays the wrapped dialog first, because its title,
 * message and button views exist only afterward, and then restyles them with the shared font, the
 * alertText colour, clickable links and a vertically centred message at least 54dp high.
 */
package com.cynorix.mobile.android.basemodule.uikit.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;

import resources.ColorIds;

/**
 * The BaseAlertDialog class is a wrapper for the Android implementation using a builder
 * interface.
 *
 * <h3>Usage Details:</h3>
 *
 * When using this class, the title, body text and buttons of the dialog get the custom font,
 * the body text and buttons use ColorIds.alertText for the text color and the body text is
 * centered vertically.
 *
 *  <pre>{@code
 *    new BaseAlertDialog.Builder(activity)
 *       .setMessage(messageId)
 *       .setCancelable(true)
 *       .setPositiveButton(buttonTextId, null)
 *       .show();
 *  }</pre>
 */
public class BaseAlertDialog extends AlertDialog {

  private final Activity activity;
  private final AlertDialog alertDialog;

  protected BaseAlertDialog(Activity activity, AlertDialog alertDialog) {
    super(activity);
    this.activity = activity;
    this.alertDialog = alertDialog;
  }

  private void setAlertDialogCustomFonts() {
    // The title view has no public id, so its id is looked up by name in the framework package;
    // every lookup below may return null, and that view is then skipped.
    int alertTitleID = getContext().getResources().getIdentifier("alertTitle", "id", "android");
    TextView alertTitle = alertDialog.findViewById(alertTitleID);
    TextView message = alertDialog.findViewById(android.R.id.message);
    // button1, button2 and button3 are the framework ids of the positive, negative and neutral
    // buttons.
    Button positiveButton = alertDialog.findViewById(android.R.id.button1);
    Button negativeButton = alertDialog.findViewById(android.R.id.button2);
    Button neutralButton = alertDialog.findViewById(android.R.id.button3);

    if (alertTitle != null) FontHelper.applyFont(alertTitle);
    if (message != null) {
      message.setTextColor(activity.getResources().getColor(ColorIds.alertText));
      message.setMovementMethod(LinkMovementMethod.getInstance());
      FontHelper.applyFont(message);
    }
    if (positiveButton != null) {
      positiveButton.setTextColor(activity.getResources().getColor(
          ColorIds.alertText));
      FontHelper.applyFont(positiveButton);
    }
    if (negativeButton != null) {
      negativeButton.setTextColor(activity.getResources().getColor(
          ColorIds.alertText));
      FontHelper.applyFont(negativeButton);
    }
    if (neutralButton != null) {
      neutralButton.setTextColor(activity.getResources().getColor(
          ColorIds.alertText));
      FontHelper.applyFont(neutralButton);
    }
  }

  private void setMessageAlignment() {
    // Converts 54dp to pixels and truncates the result; at density 2.625 that is 141.75, stored as
    // 141.
    int minHeight =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 54, activity.getResources().getDisplayMetrics());
    TextView message = alertDialog.findViewById(android.R.id.message);
    if (message != null) {
      message.setMinHeight(minHeight);
      message.setGravity(Gravity.CENTER_VERTICAL);
    }
  }

  @Override
  public void cancel() {
    if (alertDialog != null) alertDialog.cancel();
  }

  @Override
  public void dismiss() {
    // Posts the dismissal to the main looper, so it runs later, and only if the wrapped dialog is
    // still showing and its owner activity is not finishing.
    DialogHelper.dismissDialog(alertDialog);
  }

  @Override
  public boolean isShowing() {
    return alertDialog.isShowing();
  }

  @Override
  public void setCancelable(boolean cancelable) {
    alertDialog.setCancelable(cancelable);
  }

  @Override
  public void setCanceledOnTouchOutside(boolean cancel) {
    alertDialog.setCanceledOnTouchOutside(cancel);
  }

  @Override
  public void show() {
    // Nothing is shown or styled while the activity is finishing or when no wrapped dialog exists.
    if (!activity.isFinishing() && alertDialog != null) {
      alertDialog.show();

      // styling is applied once the dialog views exist
      setAlertDialogCustomFonts();
      setMessageAlignment();
    }
  }


  public static class Builder extends AlertDialog.Builder {

    protected final Activity activity;

    public Builder(@NonNull Activity activity) {
      super(activity);
      this.activity = activity;
    }

    @NonNull
    @Override
    public AlertDialog create() {
      AlertDialog alertDialog = super.create();
      // Callers hold this wrapper, not the platform dialog; the overridden methods never show the
      // wrapper's own window.
      return new BaseAlertDialog(activity, alertDialog);
    }
  }
}
