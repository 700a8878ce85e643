/*
 * Shows a non-cancelable alert telling the user passport information is required; OK asks the
 * navigator, which create stores directly in a field, to go back signalling that no passport data
 * was entered, while Cancel just closes the dialog. Because the navigator lives in a field instead
 * of the fragment arguments, a fragment the system recreates has a null navigator.
 */
package com.cynorix.mobile.android.checkin;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.checkin.navigator.ICheckInPassportNavigator;

public class NoPassportAlertDialogFragment extends DialogFragment {

    private ICheckInPassportNavigator navigator;

    public static NoPassportAlertDialogFragment create(final ICheckInPassportNavigator navigator) {
        NoPassportAlertDialogFragment dialogFragment = new NoPassportAlertDialogFragment();
        dialogFragment.navigator = navigator;
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TitleCaseAlertDialog.Builder builder = new TitleCaseAlertDialog.Builder(getActivity());

        // setCancelable(false) stops back presses and outside taps from closing it, so only one of
        // the two buttons dismisses it.
        return builder.setCancelable(false)
                .setTitle(R.string.passport_info_required_title)
                .setMessage(getString(R.string.passport_info_required))
                .setPositiveButton(getString(R.string.ok),
                        (dialog, which) -> {
                            // Guards the case where the fragment was rebuilt without going through
                            // create; OK then only closes the dialog.
                            if (navigator != null) {
                                navigator.navigateBackIndicatingNoPassportData();
                            }
                        })
                .setNegativeButton(getString(R.string.cancel), null).create();
    }
}
