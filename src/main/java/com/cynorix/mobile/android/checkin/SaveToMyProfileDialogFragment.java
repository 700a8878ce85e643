/*
 * Shows a dialog that cannot be cancelled and asks the user to choose between two save-to-profile
 * options. The positive button calls the presenter's continueWithPrimary and the negative button
 * calls continueWithSecondary. The presenter is set only by create and kept in a plain field, so
 * the fragment must be built through create. If it is instantiated directly, presenter stays null
 * and either button throws NullPointerException.
 */
package com.cynorix.mobile.android.checkin;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.checkin.flow.CheckInTravelDocsPresenter;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;

public class SaveToMyProfileDialogFragment extends DialogFragment {
    private CheckInTravelDocsPresenter presenter;


    public static SaveToMyProfileDialogFragment create(CheckInTravelDocsPresenter presenter) {
        SaveToMyProfileDialogFragment saveToMyProfileDialog = new SaveToMyProfileDialogFragment();
        saveToMyProfileDialog.presenter = presenter;
        return saveToMyProfileDialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new TitleCaseAlertDialog.Builder(getActivity())
                        .setCancelable(false)
                        .setTitle(getString(ResourceIds3.saveToMyProfileTitle))
                        .setMessage(getString(ResourceIds3.saveToMyProfileMessage))
                        .setPositiveButton(getString(ResourceIds3.saveToMyProfileConfirm),
                                (dialog, which) -> presenter.continueWithPrimary())
                        .setNegativeButton(getString(ResourceIds3.saveToMyProfileDecline),
                                (dialog, which) -> presenter.continueWithSecondary())
                        .create();
    }
}
