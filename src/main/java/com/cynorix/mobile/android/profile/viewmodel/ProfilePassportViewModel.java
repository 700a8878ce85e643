/*
 * Exposes a profile screen's passport state to data binding: a status view model, save and delete
 * button visibility, and a dialog for the loader and errors. The verified flag, first read from
 * the given PassportData, drives both buttons, and updateViewModel later resets it to unverified
 * and notifies the bound views.
 */
package com.cynorix.mobile.android.profile.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.BR;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState;
import com.cynorix.mobile.android.basemodule.uikit.util.display.ViewStateBuilder;
import com.cynorix.mobile.android.util.StringResolver;
import com.cynorix.mobile.android.util.display.DialogViewModel;
import ui.text.ActionBinding;
import com.cynorix.mobile.services.bean.passengerinfo.PassportData;

public class ProfilePassportViewModel extends BaseObservable {

    private PassportStatusViewModel passportStatusViewModel;
    /**
     * Exactly one button shows at a time: save when false, delete when true.
     */
    private boolean passportDataVerified;
    private final StringResolver stringResolver;
    private final DialogViewModel dialogViewModel;

    public ProfilePassportViewModel(PassportData passportData, StringResolver stringResolver) {
        passportStatusViewModel = PassportStatusViewModel.forProfile(passportData);
        passportDataVerified = passportData.isPassportDataVerified();
        this.stringResolver = stringResolver;
        // Runs after stringResolver and passportDataVerified are set, which the message lookup
        // needs. Verified data yields the delete_passport_info text, and the text is fixed here,
        // so later flag changes leave it as it is.
        this.dialogViewModel = new DialogViewModel(new ActionBinding(false, getLoaderMeassage()));
    }

    @Bindable
    public DialogViewModel getDialogViewModel() {
        return dialogViewModel;
    }

    public void showLoader() {
        dialogViewModel.showLoader();
    }

    public void hideLoader() {
        dialogViewModel.hideLoader();
    }

    public void showError(String errorTitle, String errorMessage) {
        dialogViewModel.showError(errorTitle, errorMessage);
        // Only this dialog method notifies bound views of the dialog property.
        notifyPropertyChanged(BR.dialogViewModel);
    }

    @Bindable
    public ViewState getSaveButtonViewState() {
        // A new ViewState is built on each read, so views see a changed flag only after a
        // notification.
        return new ViewStateBuilder()
            .visible(!passportDataVerified)
            .build();
    }

    @Bindable
    public ViewState getDeleteButtonViewState() {
        return new ViewStateBuilder()
            .visible(passportDataVerified)
            .build();
    }

    public void updateViewModel() {
        // Switches to the unverified state with a status built without passport data. The three
        // notifications make the views show save and hide delete.
        passportDataVerified = false;
        passportStatusViewModel = PassportStatusViewModel.forProfile();
        notifyPropertyChanged(BR.saveButtonViewState);
        notifyPropertyChanged(BR.deleteButtonViewState);
        notifyPropertyChanged(BR.passportStatusViewModel);
    }

    @Bindable
    public PassportStatusViewModel getPassportStatusViewModel() {
        return passportStatusViewModel;
    }

    private String getLoaderMeassage() {
        return stringResolver.getString(passportDataVerified ? R.string.delete_passport_info : R.string.save_passport_info);
    }

}
