package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of layout activity_upgrade_request, which UpgradeRequestActivityBindingImpl binds.
 */
public abstract class UpgradeRequestActivityBinding extends app.databinding.ActivityBinding {
    @androidx.annotation.NonNull
    public final android.widget.CheckBox applyToAllUpgradeRequest;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox applyToAllUpgradeRequestBsoc;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox checkboxRequestUpgradeComfortPlus;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox checkboxRequestUpgradeComfortPlusPreference;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox checkboxRequestUpgradeDcpPreferenceAisle;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox checkboxRequestUpgradeDcpPreferenceMiddle;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox checkboxRequestUpgradeDcpPreferenceWindow;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox checkboxRequestUpgradeFirstBusiness;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout comfortPlusPreferencesContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView dcpSeatPreferencesError;

    @androidx.annotation.NonNull
    public final android.widget.Spinner flightSelectionDropdown;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout layoutRequestUpgradeComfortPlus;

    @androidx.annotation.NonNull
    public final android.widget.TextView numFlightsText;

    @androidx.annotation.NonNull
    public final android.widget.Button saveUpgrade;

    @androidx.annotation.NonNull
    public final android.widget.TextView upgradeRequestCabinDescription;

    @androidx.annotation.NonNull
    public final android.widget.LinearLayout upgradeRequestSeatPreferenceContainer;

    @androidx.annotation.NonNull
    public final android.widget.TextView upgradeRequestWCabinDescription;

    @androidx.databinding.Bindable
    protected app.upgrade4.UpgradeRequestPresenter mPresenter;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.requestupgrade.adapter.UpgradeRequestListAdapter mSpinnerAdapter;

    @androidx.databinding.Bindable
    protected app.upgrade.view.UpgradeListViewModel mViewModel;

    protected UpgradeRequestActivityBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.CheckBox applyToAllUpgradeRequest, android.widget.CheckBox applyToAllUpgradeRequestBsoc, android.widget.CheckBox checkboxRequestUpgradeComfortPlus, android.widget.CheckBox checkboxRequestUpgradeComfortPlusPreference, android.widget.CheckBox checkboxRequestUpgradeDcpPreferenceAisle, android.widget.CheckBox checkboxRequestUpgradeDcpPreferenceMiddle, android.widget.CheckBox checkboxRequestUpgradeDcpPreferenceWindow, android.widget.CheckBox checkboxRequestUpgradeFirstBusiness, android.widget.LinearLayout comfortPlusPreferencesContainer, android.widget.TextView dcpSeatPreferencesError, android.widget.Spinner flightSelectionDropdown, android.widget.LinearLayout layoutRequestUpgradeComfortPlus, android.widget.TextView numFlightsText, android.widget.Button saveUpgrade, android.widget.TextView upgradeRequestCabinDescription, android.widget.LinearLayout upgradeRequestSeatPreferenceContainer, android.widget.TextView upgradeRequestWCabinDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyToAllUpgradeRequest = applyToAllUpgradeRequest;
        this.applyToAllUpgradeRequestBsoc = applyToAllUpgradeRequestBsoc;
        this.checkboxRequestUpgradeComfortPlus = checkboxRequestUpgradeComfortPlus;
        this.checkboxRequestUpgradeComfortPlusPreference = checkboxRequestUpgradeComfortPlusPreference;
        this.checkboxRequestUpgradeDcpPreferenceAisle = checkboxRequestUpgradeDcpPreferenceAisle;
        this.checkboxRequestUpgradeDcpPreferenceMiddle = checkboxRequestUpgradeDcpPreferenceMiddle;
        this.checkboxRequestUpgradeDcpPreferenceWindow = checkboxRequestUpgradeDcpPreferenceWindow;
        this.checkboxRequestUpgradeFirstBusiness = checkboxRequestUpgradeFirstBusiness;
        this.comfortPlusPreferencesContainer = comfortPlusPreferencesContainer;
        this.dcpSeatPreferencesError = dcpSeatPreferencesError;
        this.flightSelectionDropdown = flightSelectionDropdown;
        this.layoutRequestUpgradeComfortPlus = layoutRequestUpgradeComfortPlus;
        this.numFlightsText = numFlightsText;
        this.saveUpgrade = saveUpgrade;
        this.upgradeRequestCabinDescription = upgradeRequestCabinDescription;
        this.upgradeRequestSeatPreferenceContainer = upgradeRequestSeatPreferenceContainer;
        this.upgradeRequestWCabinDescription = upgradeRequestWCabinDescription;
    }

    @androidx.annotation.Nullable
    public app.upgrade.view.UpgradeListViewModel getViewModel() {
        return mViewModel;
    }
}
