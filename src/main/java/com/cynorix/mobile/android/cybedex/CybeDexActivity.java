/*
 * Base for the health form activities. It inflates the shared data-binding layout in onCreate and
 * implements the form callbacks. Validation results enable or disable the continue button, and
 * footer links open through the native page router. Error dialogs and the progress indicator are
 * shown here too. Subclasses must call super.onCreate before touching activityCybeDexBinding, and
 * they share useContactInfoForAllPassengers.
 */
package com.cynorix.mobile.android.cybedex;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.cynorix.bridge.NativePageRouter;
import com.cynorix.mobile.android.AppLayoutIds;
import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.AppStringIds;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;

import app.databinding.ConfirmationDetailBinding;

import cybedex.CybeDexCallbacks;

/**
 * Base class for all Health Forms view binding
 */
public abstract class CybeDexActivity extends CybeDexBaseActivity implements CybeDexCallbacks {

    /**
     * Stays null until onCreate runs, and subclasses render through it.
     */
    protected ConfirmationDetailBinding activityCybeDexBinding;
    /**
     * Set by the contact-info checkbox callback and read by subclasses when moving to the next
     * passenger.
     */
    protected boolean useContactInfoForAllPassengers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityCybeDexBinding =
                DataBindingUtil.setContentView(this, AppLayoutIds.activityCybeDex);
    }

    @Override
    public abstract void navigateToNextPassenger(boolean checkinEnabled);

    @Override
    public void useContactInfoCheckBox(boolean useContactInfoForAllPassengers) {
        this.useContactInfoForAllPassengers = useContactInfoForAllPassengers;
    }

    @Override
    public void onDynamicFieldValidationsComplete(boolean isVerified) {
        // The continue button is enabled only while the form's fields validate.
        activityCybeDexBinding.getRoot().findViewById(AppResourceIds.continueButton).setEnabled(isVerified);
    }

    @Override
    public void onFooterLinkClick(String url) {
        new NativePageRouter(this, environmentsManager).openUrl(url);
    }

    @Override
    public void showErrorDialog(@NonNull NetworkError networkError) {
        DialogHelper.showMessageDialog(this, networkError.getErrorMessage(getResources()),
                networkError.getErrorTitle(getResources()), AppStringIds.errorDialogButton, null);
    }

    @Override
    public void showProgressBar() {
        // Shows a non-cancelable indicator with no message, and hideProgressDialog removes it.
        CustomProgress.show(this, "", false);
    }

    @Override
    public void hideProgressDialog() {
        CustomProgress.hide();
    }
}
