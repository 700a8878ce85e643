/*
 * Shows an information dialog built from an inflated layout, with a title and one OK button that
 * dismisses it. Separately, it keeps an acknowledged flag that callers set and read. Showing or
 * dismissing the dialog never changes that flag, so callers must update it themselves.
 */
package com.cynorix.mobile.android.payment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;

public class InfoDialogPresenter {

    private LayoutInflater inflater;

    private AlertDialog.Builder dialogBuilder;
    private boolean acknowledged;

    public InfoDialogPresenter(LayoutInflater inflater, AlertDialog.Builder dialogBuilder) {
        this.inflater = inflater;
        this.dialogBuilder = dialogBuilder;
        acknowledged = false;
    }

    /**
     * Matches the click listener's signature; the button index is ignored and the dialog is simply
     * dismissed.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        DialogHelper.dismissAny(dialog);
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public void setAcknowledged(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public void showDialog() {

        // Inflated with no parent because the dialog supplies the container the view is placed in.
        View dialogLayoutView = inflater.inflate(ResourceIds2.info_dialog, null);
        dialogBuilder.setTitle(ResourceIds3.infoDialogTitle);
        dialogBuilder.setView(dialogLayoutView);
        // The builder is shared, so each call overwrites its title, view and button before
        // creating and showing a new dialog.
        dialogBuilder.setPositiveButton(ResourceIds3.okButtonText, (dialog, which)-> dismissDialog(dialog, which));
        dialogBuilder.create().show();
    }
}
