package com.cynorix.mobile.trips.irop.view;

import android.app.Activity;

import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;
import com.cynorix.mobile.android.itineraries.presenters.AcceptProtectionPresenter;
import com.vaa.runway.R;

/**
 * Asks the traveller to confirm taking the protection flight offered for a disrupted trip.
 */
public class AcceptFlightDialog {
    private final Activity activity;
    private final AcceptProtectionPresenter presenter;

    public AcceptFlightDialog(Activity activity, AcceptProtectionPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    /**
     * Shows the accept-flight confirmation with the given text as its message. Confirming sends
     * the accept request with the accepting-flight progress message; cancel only closes it.
     */
    public void show(String message) {
        DialogUtils.showCustomAlertDialog(activity,
            message, activity.getResources().getString(R.string.irop_accept_flight), R.string.irop_confirm,
            R.string.irop_cancel, false, () -> presenter.acceptProtection(activity.getString(R.string.accepting_flight_progress)), null);
    }
}
