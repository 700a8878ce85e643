/*
 * Runs the shared login screen as a sub-flow that reports back to its caller instead of
 * navigating. Success returns RESULT_OK with the launching intent, skipping the parent's biometric
 * prompt and home navigation, and back returns RESULT_CANCELED. The options menu stays empty. Its
 * view model hides continue-as-guest, takes link visibility from the showLinks extra and gets no
 * biometric helper.
 */
package com.cynorix.mobile.android.login.legacy;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.login.StringIds;

import viewmodel.LoginViewModel2;

public class ForceLoginActivity extends InjectableForceLoginActivity {
    public static final String SHOW_LINKS_EXTRA = "showLinks";

    @Override
    public void finishLogin() {
        super.hideLoader();
        setResult(Activity.RESULT_OK, getIntent());
        finish();
    }

    @Override
    public void onBackPressed() {
        super.hideLoader();
        setResult(Activity.RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // do nothing so no menu items are displayed
        return true;
    }

    @NonNull
    @Override
    public LoginViewModel2 provideViewModel() {
        // Defaults to false, so links stay hidden unless the caller sets the extra.
        boolean showLinks = getIntent().getBooleanExtra(SHOW_LINKS_EXTRA, false);
        boolean isEbpEnabled = togglesManager.isFeatureEnabled("minimal_ebp");
        LoginViewModel2 loginViewModel = new LoginViewModel2(getResources(), false,
                showLinks, getString(StringIds.SECRET_PIN_LINK_STRING), null, isEbpEnabled);

        loginViewModel.setContinueAsGuestVisible(false);
        loginViewModel.setShowLinks(showLinks);
        loginViewModel.applyForceLoginState();
        return loginViewModel;
    }
}
