/*
 * Hosts the upgrade-preference screen. onCreate parses the JSON intent extra into an
 * UpgradePreferenceViewModel, builds the presenter from it, and binds the presenter's view model
 * and this activity to the layout. Button callbacks pass straight to the presenter. onContinue
 * lets the presenter write the choices back into the parsed model, serializes that model again
 * with Gson, and returns it as a result extra. Back returns a different result code and no data.
 */
package com.cynorix.mobile.android.booking.expresscheckout.upgradePreference.legacy;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.databinding.ExpressCheckoutUpgradePreferenceBinding;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.booking.expresscheckout.upgradePreference.CheckoutUpgradePreferencePresenter;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.CheckoutUpgradePreferenceViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.UpgradePreferenceViewModel;

import json.GsonProvider;

/**
 * View and data binding for the upgrade preference screen in Express checkout.
 */
public class CheckoutUpgradePreferenceActivity extends BaseActivity implements CheckoutUpgradePreferenceView {

    /**
     * Key of the incoming intent extra that holds the model as a JSON string.
     */
    private static final String EVENT_REQUEST_UPGRADE = "display_upgrade_request";
    /**
     * Key of the result extra that carries the updated model as JSON.
     */
    private static final String UPGRADE_RESULT = "upgrade_request";

    private ExpressCheckoutUpgradePreferenceBinding expressCheckoutUpgradePreferenceActivityBinding;
    private UpgradePreferenceViewModel upgradePreferenceView;
    private CheckoutUpgradePreferenceViewModel upgradePreferenceViewModel;
    private CheckoutUpgradePreferencePresenter upgradePreferencePresenter;

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    public void onBackPressed() {
        // Result code 892 differs from the 881 used by onContinue, so the caller can tell a
        // dismissal from a confirmed choice. No updated preferences are returned.
        setResult(892);
        finish();
    }

    @Override
    public void onContinue() {
        // Must run before toJson, because the presenter writes the choices into
        // upgradePreferenceView, and that is the object being serialized.
        upgradePreferencePresenter.onContinue();
        String model = GsonProvider.getGson().toJson(upgradePreferenceView);
        Intent upgradePreferenceIntent = new Intent();
        upgradePreferenceIntent.putExtra(UPGRADE_RESULT, model);
        setResult(881, upgradePreferenceIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        expressCheckoutUpgradePreferenceActivityBinding =
                DataBindingUtil.setContentView(this, ResourceIds2.express_checkout_upgrade_preference);
        // Shown and hidden within this one call around the synchronous parsing below.
        showProgressDialog();
        // If the extra is absent, the presenter and view model stay null and a null view model is
        // bound. The button callbacks rely on this extra being supplied.
        if (getIntent().getExtras() != null && getIntent().hasExtra(EVENT_REQUEST_UPGRADE)) {
            String upgradePreferences = getIntent().getStringExtra(EVENT_REQUEST_UPGRADE);
            upgradePreferenceView = GsonProvider.getGson().fromJson(upgradePreferences, UpgradePreferenceViewModel.class);
            upgradePreferencePresenter = new CheckoutUpgradePreferencePresenter(upgradePreferenceView);
            upgradePreferenceViewModel = upgradePreferencePresenter.getUpgradePreferenceViewModel();
        }

        hideProgressDialog();
        expressCheckoutUpgradePreferenceActivityBinding.setViewModel(
                upgradePreferenceViewModel);
        // The layout calls the CheckoutUpgradePreferenceView methods on this activity for its
        // button actions.
        expressCheckoutUpgradePreferenceActivityBinding.setView(
                this);
    }

    @Override
    public void onFirstClass() {
        upgradePreferencePresenter.toggleFirstClassPreference();
    }

    @Override
    public void onComfortPlus() {
        upgradePreferencePresenter.toggleComfortPlusPreference();
    }

    @Override
    public void onSaveToProfile() {
        upgradePreferencePresenter.toggleSaveToProfile();
    }

    @Override
    public void showProgressDialog() {
        CustomProgress.show(this, getResources().getString(ResourceIds3.flight_details_modify_booking_spinner_please_wait_message), false);
    }

    @Override
    public void hideProgressDialog() {
        CustomProgress.dismiss();
    }
}
