/*
 * Holds a loader flag and one error state for data-bound dialogs, and raises a property-change
 * notification after each change so bound views re-read them. The loader comes from the caller,
 * while the error state is created here and reused for every error shown.
 */
package com.cynorix.mobile.android.util.display;

import android.content.DialogInterface;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import ui.text.ActionBinding;
import ui.text.ErrorState;

public class DialogViewModel extends BaseObservable {

    private final ActionBinding loaderDialog;
    private final ErrorState errorDialog;

    public DialogViewModel(ActionBinding loaderDialog) {
        this.loaderDialog = loaderDialog;
        this.errorDialog = new ErrorState();
    }

    @Bindable
    public ActionBinding getLoaderDialog() {
        return loaderDialog;
    }

    @Bindable
    public ErrorState getErrorDialog() {
        return errorDialog;
    }

    /**
     * Shows the loader dialog.
     */
    public void showLoader() {
        setLoaderVisibility(true);
    }

    /**
     * Hides the loader dialog.
     */
    public void hideLoader() {
        setLoaderVisibility(false);
    }

    public void showError(String errorMessage, String errorTitle) {
        errorDialog.setMessage(errorMessage);
        errorDialog.setTitle(errorTitle);
        // Title and message are both set before this single notification, so observers never see a
        // half-updated error.
        notifyPropertyChanged(257);
    }

    /**
     * Sets the listener on the shared error state and returns that same instance rather than a new
     * one.
     */
    public ErrorState errorDialog(DialogInterface.OnClickListener onClickListener) {
        errorDialog.setListener(onClickListener);
        return errorDialog;
    }

    private void setLoaderVisibility(boolean visibility) {
        loaderDialog.setVisible(visibility);
        notifyPropertyChanged(427);
    }

}
