package com.cynorix.mobile.android.databinding;

/**
 * Views and variables of the layout, which ReshopUpgradeRequestBindingImpl binds.
 */
public abstract class ReshopUpgradeRequestBinding extends androidx.databinding.ViewDataBinding {
    @androidx.annotation.NonNull
    public final android.widget.CheckBox reshopUpgradeDeltaComfort;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox reshopUpgradeFirstClass;

    @androidx.annotation.NonNull
    public final android.widget.CheckBox reshopUpgradeRequestSavePreferences;

    @androidx.annotation.NonNull
    public final android.widget.TextView reshopUpgradeTitle;

    @androidx.databinding.Bindable
    protected com.cynorix.mobile.android.booking.reshop.itinerary.upgraderequest.ReshopUpgradePreferenceViewModel mReshopUpgradeRequestViewModel;

    protected ReshopUpgradeRequestBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.CheckBox reshopUpgradeDeltaComfort, android.widget.CheckBox reshopUpgradeFirstClass, android.widget.CheckBox reshopUpgradeRequestSavePreferences, android.widget.TextView reshopUpgradeTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reshopUpgradeDeltaComfort = reshopUpgradeDeltaComfort;
        this.reshopUpgradeFirstClass = reshopUpgradeFirstClass;
        this.reshopUpgradeRequestSavePreferences = reshopUpgradeRequestSavePreferences;
        this.reshopUpgradeTitle = reshopUpgradeTitle;
    }

    public abstract void setReshopUpgradeRequestViewModel(@androidx.annotation.Nullable com.cynorix.mobile.android.booking.reshop.itinerary.upgraderequest.ReshopUpgradePreferenceViewModel reshopUpgradeRequestViewModel);
}
