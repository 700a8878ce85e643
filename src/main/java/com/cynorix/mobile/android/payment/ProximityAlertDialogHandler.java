/*
 * Shows a one-button alert about flying with a child, built from an injected inflater and dialog
 * builder, and keeps a flag that callers use to record whether that alert has been shown.
 */
package com.cynorix.mobile.android.payment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;

public class ProximityAlertDialogHandler
{
    private LayoutInflater inflater;
    private AlertDialog.Builder alertDialogBuilder;
    /**
     * Starts false and changes only through setAlertShown; showDialog leaves it as it is, so
     * callers must set it themselves.
     */
    private boolean alertShown;

    public ProximityAlertDialogHandler(LayoutInflater inflater, AlertDialog.Builder alertDialogBuilder)
    {
        this.inflater = inflater;
        this.alertDialogBuilder = alertDialogBuilder;
        this.alertShown = false;
    }

    public boolean isAlertShown()
    {
        return alertShown;
    }

    public void setAlertShown(boolean alertShown)
    {
        this.alertShown = alertShown;
    }

    public void showDialog()
    {
        // The same builder is reused, so each call sets the title, view and button again before it
        // creates a new dialog.
        View view = inflater.inflate(R.layout.child_proximity_dialog, null);
        alertDialogBuilder.setTitle(R.string.flying_with_child);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setPositiveButton(R.string.ok,
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        DialogUtils.safeDismissDialog(dialog);
                    }
                });
        alertDialogBuilder.create().show();
    }
}
