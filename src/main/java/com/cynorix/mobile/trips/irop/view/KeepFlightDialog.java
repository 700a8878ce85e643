package com.cynorix.mobile.trips.irop.view;

import android.app.Activity;

import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;
import com.vaa.runway.R;

import app.trips.actions.IropSubmitter;

public class KeepFlightDialog {
    private final Activity activity;
    private final IropSubmitter presenter;

    public KeepFlightDialog(Activity activity, IropSubmitter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * Shows the keep-flight confirmation with the given text as its message. Confirming submits the
     * keep-original-flight request with the confirming-flight title as its progress message; the
     * cancel button gets no callback.
     */
    public void show(String confirmation) {
        DialogUtils.showCustomAlertDialog(activity,
            confirmation, activity.getResources().getString(R.string.irop_confirm_title), R.string.irop_confirm,
            R.string.irop_cancel, false, () -> presenter.submit(activity.getString(R.string.irop_confirming_flight_title)), null);
    }
}
