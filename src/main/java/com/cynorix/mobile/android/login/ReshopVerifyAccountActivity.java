/*
 * Reshop variant of the login screen, used to verify an account. It reuses the LoginActivity flow
 * but limits the number field to digits, shows no options menu and shows server errors in a plain
 * alert. Back goes through an exit confirmation that returns home with the cart kept.
 */
package com.cynorix.mobile.android.login;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;

import com.cynorix.mobile.android.basemodule.commons.tracking.CrashTracker;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogUtils;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.login.reshop.ReshopExitSearchDialog;
import com.cynorix.mobile.android.login.viewmodel.LoginViewModel;

/**
 * This is a Reshop specific Activity used to verify the user's account.
 * <p/>
 */
public class ReshopVerifyAccountActivity extends LoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is looked up only after super.onCreate, so the inherited layout is already in
        // place; its input type is then replaced with digits only.
        EditTextControl loginMilesTxtCntrl = findViewById(R.id.smnumber);
        loginMilesTxtCntrl.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * Returning true without adding any items leaves the menu empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // We don't need options menu on this activity
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; it only logs the action and asks for
        // confirmation.
        CrashTracker.trackAction("onBackPressed", TAG);
        showCancelDialog();
    }

    @Override
    public LoginViewModel provideViewModel() {
        // Only the title string here is Reshop specific; the two booleans and the trailing null
        // are passed unchanged, and their meaning is defined by LoginViewModel.
        return new LoginViewModel(getResources(), true, false, getString(R.string.reshop_verify_miles_title), null);
    }

    @Override
    public void showVerifyAccountErrorDialog(NetworkError networkErrorResponse) {
        DialogUtils.showCustomAlertDialog(this,
                networkErrorResponse.getErrorMessage(getResources()),
                networkErrorResponse.getErrorTitle(getResources()), R.string.uikit_ok,
                null);
    }

    @Override
    public void showCancelDialog() {
        // Only the positive button navigates; any other value does nothing here, so the user stays
        // on this screen.
        new ReshopExitSearchDialog(this, value -> {
            if (value == DialogInterface.BUTTON_POSITIVE) {
                loginOutwardNavigator.navigateToHomeRetainingCart(this);
            }
        }).show();
    }
}
