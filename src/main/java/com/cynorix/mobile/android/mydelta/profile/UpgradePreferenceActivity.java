/*
 * Shows two upgrade-preference checkboxes and forwards their changes and the save action to a
 * presenter. The presenter calls back through the view methods to set checkbox states, show
 * progress or errors, and close the screen. The preference list comes from a parcelable extra on
 * the launching intent. On a successful save, showProfile sets a result code and finishes the
 * activity.
 */
package com.cynorix.mobile.android.mydelta.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cynorix.apiclient.SpiceActivity;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.profile.CabinUpgradePreference;

import java.util.ArrayList;

public class UpgradePreferenceActivity extends SpiceActivity implements UpgradePreferenceView{

    private UpgradePreferencePresenter upgradePreferencePresenter;

    private CheckBox comfortPlusCheckBox;
    private CheckBox firstClassCheckbox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_preferences);
        Intent intent = getIntent();
        // Read under a fixed extra key. A missing extra gives null, which is handed to the
        // presenter unchanged.
        ArrayList<CabinUpgradePreference> cabinUpgradePreferences = intent.getParcelableArrayListExtra("com.cynorix.mobile.android.profile.renderer.UpgradePreference");

        // The checkboxes must be looked up before the presenter shows preferences, because
        // showComfortPlus and showFirstBusiness write to these fields.
        comfortPlusCheckBox = (CheckBox) findViewById(R.id.checkbox_request_upgrade_comfort_plus);
        firstClassCheckbox = (CheckBox) findViewById(R.id.checkbox_request_upgrade_first_business);
        upgradePreferencePresenter = new UpgradePreferencePresenter(cabinUpgradePreferences, this, this);
        // Initial states are applied before bindUiElements attaches the listeners, so setting them
        // does not call the presenter's update methods.
        upgradePreferencePresenter.showCurrentPreferences();
        bindUiElements();
    }

    @Override
    public void showComfortPlus(ViewState viewState) {
        DeltaAndroidUIUtils.setViewState(comfortPlusCheckBox, viewState);
    }

    @Override
    public void showFirstBusiness(ViewState viewState) {
        DeltaAndroidUIUtils.setViewState(firstClassCheckbox, viewState);
    }

    @Override
    public void showProfile() {
        // The launching screen receives this result code when this one finishes.
        setResult(12345);
        finish();
    }

    @Override
    public void showError(ErrorResponse errorResponse) {
        DeltaAndroidUIUtils.showDialogForError(this, errorResponse);
    }

    @Override
    public void showProgressDialog(int progressMessageId) {
        CustomProgress.showProgressDialog(this, getString(progressMessageId), false);
    }

    @Override
    public void hideLoader() {
        CustomProgress.removeProgressDialog();
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    /**
     * The View argument is ignored; saving is left entirely to the presenter.
     */
    public void savePreferences(View view){
        upgradePreferencePresenter.saveUpgradePreferences();
    }

    private void bindUiElements(){
        comfortPlusCheckBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            upgradePreferencePresenter.updateComfortPlusPreference(isChecked);
        });

        firstClassCheckbox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
            upgradePreferencePresenter.updateFirstClassPreference(isChecked);
        });
        // Only the first checkbox's label is chosen at runtime, from a string resource id that the
        // presenter returns.
        comfortPlusCheckBox.setText(getResources().getString(upgradePreferencePresenter.getComfortPlusUpgradeMessage()));
    }
}
