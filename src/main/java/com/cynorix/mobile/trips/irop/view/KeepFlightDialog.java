package com.cynorix.mobile.trips.irop.view;

import android.app.Activity;

import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;
import com.cynorix.mobile.android.itineraries.presenters.KeepProtectionPresenter;
import com.vaa.runway.R;

public class KeepFlightDialog {
    private final Activity activity;
    private final KeepProtectionPresenter presenter;

    public KeepFlightDialog(Activity activity, KeepProtectionPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * Shows the keep-flight confirmation with the given text as its message. Confirming calls
     * keepProtection with the confirming-flight title; the cancel button gets no callback.
     */
    public void show(String confirmation) {
        DialogUtils.showCustomAlertDialog(activity,
            confirmation, activity.getResources().getString(R.string.irop_confirm_title), R.string.irop_confirm,
            R.string.irop_cancel, false, () -> presenter.keepProtection(activity.getString(R.string.irop_confirming_flight_title)), null);
    }
}
