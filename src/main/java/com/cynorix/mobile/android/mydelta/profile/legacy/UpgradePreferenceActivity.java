/*
 * Screen with two checkboxes for opting in to Comfort Plus and First Class upgrades. onCreate
 * reads the preference list from the intent and hands it to a presenter, which wraps it in a view
 * model and applies each checkbox's notice state. Checkbox changes write opt-ins back into that
 * same list. Saving sends the list, and on success the profile is reloaded before the screen
 * finishes.
 */
package com.cynorix.mobile.android.mydelta.profile.legacy;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.profile.CabinUpgradePreference;
import com.cynorix.mobile.services.manager.ProfileManager;

import java.util.ArrayList;

import ui.notice.NoticeState;

public class UpgradePreferenceActivity extends Hilt_UpgradePreferenceSpiceActivity implements UpgradePreferenceView {

    private UpgradePreferencePresenter upgradePreferencePresenter;
    private CheckBox comfortPlusCheckBox;
    private CheckBox firstClassCheckbox;
    /**
     * Package-visible so the legacy members injector can assign it. It is filled when the context
     * becomes available, which happens before showProfile reads it.
     */
    UserSessionManager sessionManager;

    @Override protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getDefaultStyle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds2.upgradePreferenceLayout);
        // The view model keeps this list by reference, so opt-in edits change these same
        // preference objects.
        ArrayList<CabinUpgradePreference> preferences = getIntent().getParcelableArrayListExtra("com.cynorix.mobile.android.profile.renderer.UpgradePreference");
        comfortPlusCheckBox = (CheckBox) findViewById(AppResourceIds.comfortPlusCheckbox);
        firstClassCheckbox = (CheckBox) findViewById(AppResourceIds.firstClassCheckbox);
        upgradePreferencePresenter = new UpgradePreferencePresenter(preferences, this, this);
        upgradePreferencePresenter.showPreferences();
        // Listeners are attached after showPreferences, so applying the initial states cannot
        // trigger them and write back into the list.
        bindUiElements();
    }

    private void bindUiElements() {
        comfortPlusCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> upgradePreferencePresenter.setComfortPlusOptIn(isChecked));
        firstClassCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> upgradePreferencePresenter.setFirstClassOptIn(isChecked));
        comfortPlusCheckBox.setText(getResources().getString(upgradePreferencePresenter.getUpgradeLabelRes()));
    }

    @Override
    public void showComfortPlus(NoticeState comfortPlusPreference) {
        DeltaAndroidUIUtils.applyNoticeState(comfortPlusCheckBox, comfortPlusPreference);
    }

    @Override
    public void showFirstBusiness(NoticeState firstBusinessPreference) {
        DeltaAndroidUIUtils.applyNoticeState(firstClassCheckbox, firstBusinessPreference);
    }

    /**
     * Has the View-argument shape of a click handler. The presenter shows progress and then sends
     * the save request.
     */
    public void savePreferences(View v) {
        upgradePreferencePresenter.saveUpgradePreference();
    }

    @Override
    public void showError(ErrorResponse errorResponse) {
        DeltaAndroidUIUtils.showErrorDialog(this, errorResponse);
    }

    @Override
    public void showProgressDialog(int resId) {
        CustomProgress.show(this, getString(resId), false);
    }

    @Override
    public void hideLoader() {
        CustomProgress.dismiss();
    }

    @Override
    public void showProfile() {
        // The presenter calls this only after a successful save. The loader stays visible until
        // the profile reload completes, and then the screen finishes.
        String userId = sessionManager.getUserSession().getSmNumber();
        upgradePreferencePresenter.refreshProfile(ProfileManager.create(this), userId);
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
