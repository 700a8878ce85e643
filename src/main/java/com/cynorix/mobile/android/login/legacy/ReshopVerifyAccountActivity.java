/*
 * Reuses the login screen to verify an account during reshopping. The username field takes digits
 * only, the options menu is empty, and the view model is built with its first flag true, reset-PIN
 * link text and no biometric helper. Backing out asks for confirmation before leaving, and
 * account-verification errors appear in a message dialog instead of being ignored.
 */
package com.cynorix.mobile.android.login.legacy;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper;
import com.cynorix.mobile.android.basemodule.uikit.view.EditTextControl;
import com.cynorix.mobile.android.login.StringIds;
import com.cynorix.mobile.android.login.ViewIds;
import com.cynorix.mobile.android.login.reshop.ReshopExitSearchDialog;

import resources.CommonStrings;
import viewmodel.LoginViewModel2;

/**
 * Activity that handles reshop account verification.
 */
public class ReshopVerifyAccountActivity extends InjectableReshopVerifyAccountActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has inflated the login layout, so the username input exists;
        // the numeric input type replaces whatever the layout set.
        EditTextControl userNameweb = (EditTextControl) findViewById(ViewIds.usernameInput);
        userNameweb.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @NonNull
    @Override
    public LoginViewModel2 provideViewModel() {
        boolean isEbpEnabled = togglesManager.isFeatureEnabled("minimal_ebp");
        return new LoginViewModel2(getResources(), true, false,
                getString(StringIds.RESET_SECRET_PIN_LINK_STRING), null, isEbpEnabled);
    }

    @Override
    public void onBackPressed() {
        ErrorLogger.log("onBackPressed", TAG);
        showCancelDialog();
    }

    @Override
    public void showCancelDialog() {
        // Only the positive button leaves, going home with the cart kept; any other choice just
        // closes the dialog and stays here.
        new ReshopExitSearchDialog(this, whichButton -> {
            if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                loginOutwardNavigator.navigateToHomeRetainingCart(this);
            }
        }).show();
    }

    @Override
    public void showVerifyAccountErrorDialog(NetworkError error) {
        DialogHelper.showMessageDialog(this, error.getErrorMessage(getResources()), error.getErrorTitle(getResources()), CommonStrings.ERROR_DIALOG_BUTTON, null);

    }

}
