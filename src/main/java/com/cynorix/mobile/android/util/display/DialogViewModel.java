package com.cynorix.mobile.android.util.display;

import android.content.DialogInterface;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

/**
 * Holds one injected loader and one internally created error dialog for the model's lifetime. The
 * error dialog is reused and changed in place on every call.
 */
public class DialogViewModel extends BaseObservable {

    private final LoaderDialog loaderDialog;
    private final ErrorDialog errorDialog;

    public DialogViewModel(LoaderDialog loaderDialog) {
        this.loaderDialog = loaderDialog;
        this.errorDialog = new ErrorDialog();
    }

    @Bindable
    public LoaderDialog getLoaderDialog() {
        return loaderDialog;
    }

    @Bindable
    public ErrorDialog getErrorDialog() {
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

    /**
     * Message and title are both set before the single notification, so observers never see a
     * half-updated error.
     */
    public void showError(String errorMessage, String errorTitle) {
        errorDialog.setError(errorMessage);
        errorDialog.setErrorTitle(errorTitle);
        notifyPropertyChanged(257);
    }

    /**
     * Replaces the click listener on the shared error dialog and returns that same instance.
     */
    public ErrorDialog errorDialog(DialogInterface.OnClickListener onClickListener) {
        errorDialog.setListener(onClickListener);
        return errorDialog;
    }

    private void setLoaderVisibility(boolean visibility) {
        loaderDialog.setVisible(visibility);
        notifyPropertyChanged(427);
    }

}
