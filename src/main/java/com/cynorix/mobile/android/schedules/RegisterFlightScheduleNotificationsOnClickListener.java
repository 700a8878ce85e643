/*
 * Click listener that builds a dialog about flight notification registration. With no stored
 * device id, the dialog only reports that no token exists. If the subclass reports the flight as
 * already registered, the dialog says so. Otherwise it offers confirm and cancel, and confirm
 * passes the device id to the callback given at construction. Subclasses supply only the
 * registration check.
 */
package com.cynorix.mobile.android.schedules;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import app.checkin.storage.GcmDeviceIdStore;

public abstract class RegisterFlightScheduleNotificationsOnClickListener implements View.OnClickListener {

    private Activity activity;
    private Action2<String> handleRegistrationsCallback;

    public RegisterFlightScheduleNotificationsOnClickListener(Activity activity, Action2<String> handleRegistrationsCallback) {
        this.activity = activity;
        this.handleRegistrationsCallback = handleRegistrationsCallback;

    }

    @Override
    public void onClick(View view) {
        // The device id is read on every click, so a token saved after this listener was made is
        // still picked up.
        String gcmDeviceId = new GcmDeviceIdStore(activity).getGcmDeviceId();
        AlertDialog.Builder alertBuilder = new TitleCaseAlertDialog.Builder(activity);
        if (gcmDeviceId == null) {
            alertBuilder.setMessage(StringResources.noDeviceTokenMessage)
                    .setCancelable(false)
                    .setPositiveButton(StringResources.ok,
                            (dialog, id) -> DialogHelper.dismissAny(dialog));

        } else {
            if (isFlightRegisteredForNotifications()) {
                alertBuilder.setMessage(StringResources.alreadyRegisteredMessage)
                        .setCancelable(false)
                        .setPositiveButton(StringResources.ok,
                                (dialog, id) -> DialogHelper.dismissAny(dialog));
            } else {
                alertBuilder.setMessage(StringResources.registerNotificationsMessage)
                        .setCancelable(false)
                        .setPositiveButton(StringResources.confirmLabel,
                                (dialog, id) -> handleRegistrationsCallback.apply(gcmDeviceId))
                        .setNegativeButton(StringResources.cancelLabel,
                                (dialog, id) -> DialogHelper.dismissAny(dialog));
            }
        }
        // Every branch sets the dialog as not cancelable, so it closes only through one of its
        // buttons.
        alertBuilder.show();
    }

    /**
     * Called only when a device id exists; returning true shows the already-registered message
     * instead of the confirm dialog.
     */
    protected abstract boolean isFlightRegisteredForNotifications();
}
