package com.cynorix.mobile.android.basemodule.uikit.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.commons.util.Formats;
import com.cynorix.mobile.android.basemodule.commons.util.VoidCallback;
import com.cynorix.mobile.android.basemodule.network.models.ErrorResponse;
import com.cynorix.mobile.android.basemodule.network.models.RequestError;

import dialogmodels.DialogTextModel;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.databinding.DialogBinding;

import app.dialog.DialogClickListener;

import logging.Logger2;

import resources.CommonLayoutIds;
import resources.StringIds;
import resources.ViewIds;

/**
 * <h3>Description:</h3>
 *
 * <p>
 * Helper class that provides ease-of-use to the developer when it comes to dialogs. It provides
 * helper methods that reduce the amount of code writing, testing, and debugging.
 * </p>
 */
public class DialogHelper {
  /**
   * Bound to the main looper. Every dismissal goes through
   * it, so the dismiss happens in a later message, not during the call.
   */
  private static final Handler mainHandler = new Handler(Looper.getMainLooper());
  private static final String logTag = "j";

  /**
   * Binds the dialog views with parameter text.
   *
   *
   * @param message  the alert message text.
   * @param title    the alert title text.
   * @param button   the alert button text.
   * @param dialogView the alert dialog view.
   */
  public static void bindDialogViews(CharSequence message, CharSequence title,
                                     CharSequence button, View dialogView) {
    // The view must contain alertTitle, alertMessage, alertButton and alertTitleContainer, or this
    // throws. Text set here bypasses the title-casing builder.
    TextView titleTextView = (TextView) dialogView.findViewById(ViewIds.alertTitle);
    TextView messageTextView = (TextView) dialogView.findViewById(ViewIds.alertMessage);
    Button buttonTextView = (Button) dialogView.findViewById(ViewIds.alertButton);
    buttonTextView.setVisibility(View.VISIBLE);
    // A null or empty title hides the whole title container, not just the text.
    if (TextUtils.isEmpty(title)) {
      dialogView.findViewById(ViewIds.alertTitleContainer).setVisibility(View.GONE);
    } else {
      titleTextView.setText(title);
    }
    messageTextView.setText(message);
    messageTextView.setMovementMethod(LinkMovementMethod.getInstance());
    messageTextView.setLinksClickable(true);
    buttonTextView.setText(button);
  }

  /**
   * The method is used to display error dialog on UI according to the error response object
   * passed to it. In case of null parameter being passed or requestError being null ,a default
   * error is displayed.
   *
   * @param context        - Android Context object
   * @param errorResponse - ErrorResponse object
   */
  public static void showErrorDialog(Context context, @Nullable ErrorResponse errorResponse) {
    // Header and message fall back independently. A response with only a header shows that header
    // over the default message.
    String errHeader = context.getString(Formats.defaultErrorTitle);
    String errMsg = context.getString(StringIds.defaultErrorMessage);
    if (errorResponse != null) {
      RequestError requestError = errorResponse.getError();

      if (requestError != null) {
        if (requestError.getErrorHeader() != null) {
          errHeader = requestError.getErrorHeader();
        }
        if (requestError.getErrorMessage() != null) {
          errMsg = requestError.getErrorMessage();
        }
      }
    }

    // Always cancelable, with the default button text and no click callback.
    DialogHelper.showCancelableDialog(context, errMsg, errHeader, StringIds.defaultButtonText, true, null);
  }

  /**
   * The Alert dialog utility method used to display the alert message.
   *
   * @param context   - Android Context object
   * @param message  - the message to be displayed on the alert
   * @param title    - the string resource id for the title to be displayed on the alert
   * @param buttonId - the string resource id for the button text alert
   */
  public static void showAlert(Context context, CharSequence message,
                               @StringRes int title, @StringRes int buttonId) {
    showMessageDialog(context, message, context.getString(title), buttonId, null);
  }
  /**
   * The Alert dialog utility method used to display the confirm dialog message.
   *
   * @param context   - Android Context object
   * @param message  - the string to be displayed on the alert
   * @param title    - the string  to be displayed on the alert title
   * @param positiveButton - the String resource id for positive button string
   * @param positiveMethod - the Call back method to be called on
   * positiveButton is clicked
   * @param negativeButton - the String resource id for negative button string
   * @param negativeMethod - the Call back method to be called on
   *
   * negativeButton is clicked
   * @param cancelable     - true if the dialog can be
   * canceled by touching outside or the Back button, false otherwise
   */
  public static void showConfirmDialog(Context context, CharSequence message, CharSequence title,
                                       @StringRes int positiveButton,
                                       @StringRes int negativeButton, boolean cancelable,
                                       final VoidCallback positiveMethod,
                                       final VoidCallback negativeMethod) {
    // FragmentComponentManager.findActivity(context) must yield an Activity or the cast fails. The title and both button labels
    // are title-cased. The first setCancelable(true) is overridden by the later
    // setCancelable(cancelable).
    new TitleCaseAlertDialog.Builder((Activity) FragmentComponentManager.findActivity(context))
        .setTitle(title)
        .setMessage(message)
        .setCancelable(true)
        .setPositiveButton(positiveButton, (dialog, which) -> invokePositive(positiveMethod, dialog, which))
        .setNegativeButton(negativeButton, (dialog, which) -> invokeNegative(negativeMethod, dialog, which))
        .setCancelable(cancelable).show().setCanceledOnTouchOutside(cancelable);
  }

  /**
   * The Alert dialog utility method used to display the alert message.
   *
   * @param context   - Android Context object
   * @param message  - the string to be displayed on the alert
   * @param title    - the string  to be displayed on the alert title
   * @param buttonId  - the string resource id for the button text alert
   * @param onOkClick - the Call back method to be called on ok is clicked
   */
  public static void showMessageDialog(Context context, CharSequence message,
                                        CharSequence title, @StringRes int buttonId,
                                        final Action2 onOkClick) {
    String button = context.getString(buttonId);
    buildDialog(context, message, title, button, onOkClick).show();
  }

  /**
   * The Alert dialog utility method used to display the alert message.
   *
   * @param context    - Android Context object
   * @param message   - the string to be displayed on the alert
   * @param title     - the string  to be displayed on the alert title
   * @param buttonId   - the string resource id for the button text alert
   * @param cancelable - true if clicking outside the dialog,
   * or the BACK button should cancel it; false otherwise
   * @param onOkClick  - the Call back method to be called on ok is clicked
   */
  public static void showCancelableDialog(Context context, CharSequence message,
                                           CharSequence title, @StringRes int buttonId,
                                           boolean cancelable, final Action2 onOkClick) {
    String button = context.getString(buttonId);
    Dialog dialog = buildDialog(context, message, title, button, onOkClick);
    // One flag controls both the Back button and tapping outside.
    dialog.setCancelable(cancelable);
    dialog.setCanceledOnTouchOutside(cancelable);
    dialog.show();
  }

  /**
   * The Alert dialog utility method used to display the alert message.
   *
   * @param context    - Android Context object
   * @param message   - the string to be displayed on the alert
   * @param title     - the string  to be displayed on the alert title
   * @param button    - the button text of the alert
   * @param cancelable - true if clicking outside the dialog,
   * or the BACK button should cancel it; false otherwise
   * @param onOkClick  - the Call back method to be called on ok is clicked
   */
  public static void showDialogWithText(Context context, CharSequence message, CharSequence title,
                                         CharSequence button, boolean cancelable,
                                         final Action2 onOkClick) {
    Dialog dialog = buildDialog(context, message, title, button, onOkClick);
    dialog.setCancelable(cancelable);
    dialog.setCanceledOnTouchOutside(cancelable);
    dialog.show();
  }

  /**
   * @param context Context whose activity hosts the dialog.
   * @param layout  Resource integer value of the XML layout.
   * @return Modified Alert Dialog based on the Layout sent in.
   */
  public static AlertDialog createLayoutDialog(Context context, @LayoutRes int layout) {
    // The layout must contain ViewIds.dismissButton, or the listener line throws. The dialog is
    // never cancelable, so only that button closes it. It is returned unshown.
    TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(
        (Activity) FragmentComponentManager.findActivity(context));
    LayoutInflater inflater = ((Activity) FragmentComponentManager.findActivity(context)).getLayoutInflater();
    final View dialogView = inflater.inflate(layout, null);
    Button btnOk = (Button) dialogView.findViewById(ViewIds.dismissButton);
    builder.setView(dialogView);
    final AlertDialog alertDialog = builder.create();
    alertDialog.setCancelable(false);
    btnOk.setOnClickListener(l -> dismissOnClick(alertDialog, l));
    return alertDialog;
  }

  /**
   * Shows an informational message dialog with a single positive button.
   *
   * @param activity activity context
   */
  public static void showInfoDialog(Activity activity) {
    // The default button text is exempt from title-casing, and a null listener leaves closing to
    // the platform.
    new TitleCaseAlertDialog.Builder(activity).setMessage(StringIds.infoMessage)
        .setPositiveButton(StringIds.defaultButtonText, null).show();
  }

  @NonNull
  private static AlertDialog buildDialog(Context context, CharSequence message, CharSequence title,
                                         CharSequence button, final Action2 onOkClick) {
    TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(
        (Activity) FragmentComponentManager.findActivity(context));
    LayoutInflater inflater = ((Activity) FragmentComponentManager.findActivity(context)).getLayoutInflater();
    final View dialogView = inflater.inflate(CommonLayoutIds.singleButtonDialog, null);
    builder.setView(dialogView);
    // Created before the click listener so the lambda can capture the dialog. Cancelable behaviour
    // is left to callers.
    final AlertDialog alertDialog = builder.create();
    Button buttonTextView = (Button) dialogView.findViewById(ViewIds.alertButton);
    bindDialogViews(message, title, button, dialogView);
    // The dismissal is posted, so onOkClick runs while the dialog is still on screen.
    buttonTextView.setOnClickListener(l -> {
          onPositiveClicked(alertDialog, onOkClick, l);
        }
    );
    return alertDialog;
  }


  public static AlertDialog createDataBoundDialog(final Context context,
                                                  final DialogTextModel addEditAddressComponent,
                                                  final boolean isCancelable,
                                                  final DialogClickListener dialogClickListener) {
    TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(
        (Activity) FragmentComponentManager.findActivity(context));
    LayoutInflater inflater = ((Activity) FragmentComponentManager.findActivity(context)).getLayoutInflater();
    DialogBinding snackDialogBinding = DataBindingUtil.inflate(inflater, CommonLayoutIds.dataBoundDialog, null, false);
    snackDialogBinding.setComponent(addEditAddressComponent);
    snackDialogBinding.setClickListener(dialogClickListener);
    View dialogView = snackDialogBinding.getRoot();
    builder.setView(dialogView);
    final AlertDialog alertDialog = builder.create();
    // Only the cancelable flag is set; outside-touch behaviour is not set here. Returned unshown.
    alertDialog.setCancelable(isCancelable);
    return alertDialog;
  }

  @NonNull
  public static AlertDialog createDialog(Context context, CharSequence message, CharSequence title,
                                         @StringRes int buttonId, boolean cancelable,
                                         Action2 onOkClick) {
    // Same as showCancelableDialog, but the caller shows the dialog.
    String button = context.getString(buttonId);
    AlertDialog dialog = buildDialog(context, message, title, button, onOkClick);
    dialog.setCancelable(cancelable);
    dialog.setCanceledOnTouchOutside(cancelable);
    return dialog;
  }

  @NonNull
  public static AlertDialog createActionDialog(Context context, CharSequence message,
                                          CharSequence title, CharSequence primaryButton,
                                          CharSequence secondaryButton, boolean cancelable,
                                          Action2 secondaryClick,
                                          Action2 primaryClick) {

    TitleCaseAlertDialog.Builder builder =
        new TitleCaseAlertDialog.Builder((Activity) FragmentComponentManager.findActivity(context));
    // Inflated from the given context, unlike the other builders here, which use the activity's
    // inflater.
    View dialogView = LayoutInflater.from(context).inflate(CommonLayoutIds.actionDialog, null);

    builder.setView(dialogView);
    TitleCaseAlertDialog alertDialog = builder.create();
    // Here cancelable only decides whether the secondary button appears; it is not applied to the
    // dialog's own cancel behaviour. This method takes secondaryClick before primaryClick, and
    // bindButtons takes them the other way round.
    bindButtons(alertDialog, secondaryButton, primaryButton, dialogView, cancelable, primaryClick, secondaryClick);

    TextView titleView = dialogView.findViewById(ViewIds.alertTitle);
    TextView messageView = dialogView.findViewById(ViewIds.alertMessage);

    if (TextUtils.isEmpty(title)) {
      dialogView.findViewById(ViewIds.alertTitleContainer).setVisibility(View.GONE);
      alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    } else {
      titleView.setText(title);
    }
    messageView.setText(message);
    messageView.setMovementMethod(LinkMovementMethod.getInstance());
    messageView.setLinksClickable(true);

    return alertDialog;
  }

  /**
   * onOkClick receives null; when onOkClick is null, the click only dismisses.
   */
  private static void onPositiveClicked(@NonNull AlertDialog alertDialog,
                                        @Nullable final Action2 onOkClick,
                                        View view) {
    dismissDialog(alertDialog);
    if (onOkClick != null) {
      onOkClick.apply(null);
    }
  }

  /**
   * Skips dialogs that are not showing or whose owner activity is finishing; a null owner still
   * dismisses. An IllegalArgumentException from a window that is already detached is logged and
   * dropped.
   */
  private static void dismissSafely(@Nullable Dialog alertDialog) {
    if (alertDialog != null && alertDialog.isShowing()) {
      Activity parentActivity = alertDialog.getOwnerActivity();
      if (parentActivity == null || !parentActivity.isFinishing()) {
        try {
          alertDialog.dismiss();
        } catch (IllegalArgumentException e) {
          Logger2.log(logTag, e, 5);
        }
      }
    }
  }

  /**
   * A bare DialogInterface offers no showing check, so only the exception guard applies.
   */
  private static void dismissInterfaceSafely(@Nullable DialogInterface alertDialog) {
    try {
      alertDialog.dismiss();
    } catch (IllegalArgumentException e) {
      Logger2.log(logTag, e, 5);
    }
  }

  /**
   * Only visible fragments are dismissed; others are left alone.
   */
  private static void dismissFragmentSafely(@Nullable DialogFragment alertDialog) {
    if (alertDialog != null && alertDialog.isVisible()) {
      try {
        alertDialog.dismiss();
      } catch (IllegalArgumentException e) {
        Logger2.log(logTag, e, 5);
      }
    }
  }

  /**
   * Same order as onPositiveClicked: a posted dismissal, then the callback with null.
   */
  private static void onSecondaryClicked(@NonNull AlertDialog alertDialog,
                                         @Nullable final Action2 onSecondaryClick, View view) {
    dismissDialog(alertDialog);
    if (onSecondaryClick != null) {
      onSecondaryClick.apply(null);
    }
  }

  private static void onPrimaryClicked(@NonNull AlertDialog alertDialog,
                                       @Nullable final Action2 onPrimaryClick, View view) {
    dismissDialog(alertDialog);
    if (onPrimaryClick != null) {
      onPrimaryClick.apply(null);
    }
  }

  /**
   * dialog and which are unused. The platform closes the dialog after a button tap, so the
   * callback need not.
   */
  private static void invokePositive(@Nullable VoidCallback positiveCallback,
                                     DialogInterface dialog, int which) {
    if (positiveCallback != null)
      positiveCallback.invoke();
  }

  private static void invokeNegative(@Nullable VoidCallback negativeCallback,
                                     DialogInterface dialog, int which) {
    if (negativeCallback != null)
      negativeCallback.invoke();
  }

  private static void dismissOnClick(@NonNull AlertDialog alertDialog, View view) {
    dismissDialog(alertDialog);
  }

  /**
   * Can be called from any thread that can reach the handler. The checks in dismissSafely run
   * later, on the handler's thread.
   */
  public static <T extends Dialog> void dismissDialog(final T dialog) {
    mainHandler.post(() -> dismissSafely(dialog));
  }

  /**
   * Real Dialogs get the full checks; other implementations get only the exception guard.
   */
  public static void dismissAny(DialogInterface dialog) {
    if (dialog instanceof Dialog)
      DialogHelper.dismissDialog((Dialog) dialog);
    else {
      mainHandler.post(() -> dismissInterfaceSafely(dialog));
    }
  }

  public static <T extends DialogFragment> void dismissDialogFragment(final T dialog) {
    mainHandler.post(() -> dismissFragmentSafely(dialog));
  }

  /**
   * Button texts arrive secondary first, callbacks primary first. The view must contain
   * primaryButton and secondaryButton. A non-cancelable dialog hides the secondary button, leaving
   * the primary button as the only way out.
   */
  private static void bindButtons(@NonNull AlertDialog alertDialog, CharSequence secondaryButton,
                                  CharSequence primaryButton, View dialogView, boolean cancelable,
                                  Action2 primaryClick, Action2 secondaryClick) {
    Button primaryTextView = dialogView.findViewById(ViewIds.primaryButton);
    Button secondaryTextView = dialogView.findViewById(ViewIds.secondaryButton);
    primaryTextView.setVisibility(View.VISIBLE);
    primaryTextView.setText(primaryButton);
    if (cancelable) {
      secondaryTextView.setVisibility(View.VISIBLE);
      secondaryTextView.setText(secondaryButton);
      secondaryTextView.setOnClickListener(l -> onSecondaryClicked(alertDialog, secondaryClick, l));
    } else {
      secondaryTextView.setVisibility(View.GONE);
    }
    primaryTextView.setOnClickListener(l -> onPrimaryClicked(alertDialog, primaryClick, l));
  }
}
