package com.cynorix.mobile.android.checkin.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel.DialogViewModel;

/**
 * Error dialog that offers to open a web page instead of going on in the app. Its buttons are
 * reported to the activity when it implements DialogClickHandler2: index 0 for the link button,
 * index 1 for the secondary button.
 */
public class RedirectUrlAlertDialog extends AlertDialog {

    /** Host of the dialog's buttons. */
    public interface DialogClickHandler2 {
        void onDialogButtonClicked(String url, int buttonIndex);
    }

    /**
     * @param buttonText label of the link button
     * @param url        page the link button opens
     * @param code       error code of the message; the dialog does not show it
     */
    public RedirectUrlAlertDialog(Activity activity, int theme, DialogViewModel dialogModel,
                                  String buttonText, String url, String code) {
        super(activity, theme);
        setTitle(dialogModel.getTitle());
        setMessage(dialogModel.getMessage());
        setCancelable(false);
        setButton(BUTTON_POSITIVE, buttonText, (dialog, which) -> notifyHandler(activity, url, 0));
        if (dialogModel.getSecondaryActionText() != 0) {
            setButton(BUTTON_NEGATIVE, activity.getString(dialogModel.getSecondaryActionText()),
                    (dialog, which) -> notifyHandler(activity, url, 1));
        }
    }

    private static void notifyHandler(Activity activity, String url, int buttonIndex) {
        if (activity instanceof DialogClickHandler2) {
            ((DialogClickHandler2) activity).onDialogButtonClicked(url, buttonIndex);
        }
    }
}
