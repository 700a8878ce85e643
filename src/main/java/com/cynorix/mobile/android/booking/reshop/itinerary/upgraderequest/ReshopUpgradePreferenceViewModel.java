/*
 * Holds the state of the reshop upgrade-preference section for data binding. It takes an optional
 * preferences model and derives, for each cabin option, whether that option is shown and whether
 * its box starts checked. It also shows or hides the section and the save-to-profile option. A
 * missing model, or a missing options model inside it, gives GONE or unchecked rather than an
 * error. The setters keep the user's choices only in this object and notify binding; they never
 * write back to the preferences model.
 */
package com.cynorix.mobile.android.booking.reshop.itinerary.upgraderequest;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutUpgradePreferencesModel;

public class ReshopUpgradePreferenceViewModel extends BaseObservable {

    private final Optional<ExpressCheckoutUpgradePreferencesModel> reshopUpgradePreferencesModel;

    private boolean reshopUpgradeFirstClassCheck;
    private boolean reshopUpgradeComfortPlusCheck;
    private boolean reshopSavePrefChecked;

    private final boolean isReshop;

    public ReshopUpgradePreferenceViewModel(boolean isReshop, ExpressCheckoutUpgradePreferencesModel upgradePreferencesModel) {
        this.reshopUpgradePreferencesModel = Optional.fromNullable(upgradePreferencesModel);
        // Save-to-profile always starts unchecked, whatever the model holds.
        this.reshopSavePrefChecked = false;
        // The first-class box is seeded from isBusiness() of the checked options model. If the
        // model is present but its checked options model is null, the chain stops and the box
        // starts unchecked.
        this.reshopUpgradeFirstClassCheck = reshopUpgradePreferencesModel.isPresent() &&
                isOptionsModelPresent(reshopUpgradePreferencesModel.get().getReshopUpgradeOptionsCheckedOptionsModel()) &&
                reshopUpgradePreferencesModel.get().getReshopUpgradeOptionsCheckedOptionsModel().isBusiness();
        this.reshopUpgradeComfortPlusCheck = reshopUpgradePreferencesModel.isPresent() &&
                isOptionsModelPresent(reshopUpgradePreferencesModel.get().getReshopUpgradeOptionsCheckedOptionsModel()) &&
                reshopUpgradePreferencesModel.get().getReshopUpgradeOptionsCheckedOptionsModel().isComfortPlus();
        this.isReshop = isReshop;
    }

    @Bindable
    public int getReshopUpgradeVisibility() {
        // The whole section needs all three conditions: a reshop, a model present, and the model's
        // showReshopUpgradePreferences flag set. A model with the flag set on a non-reshop booking
        // still gives GONE.
        return isReshop && reshopUpgradePreferencesModel.isPresent() &&
                reshopUpgradePreferencesModel.get().showReshopUpgradePreferences() ? View.VISIBLE :
                View.GONE;
    }

    @Bindable
    public boolean isReshopSavePrefChecked() {
        return reshopSavePrefChecked;
    }

    @Bindable
    public int getSaveToProfileOptionVisibility() {
        // Unlike the section visibility, this check does not look at isReshop; it depends only on
        // the model's own flag.
        return reshopUpgradePreferencesModel.isPresent() &&
                reshopUpgradePreferencesModel.get().isShowSaveUpgradePrefToProfile() ? View.VISIBLE :
                View.GONE;
    }

    @Bindable
    public int getReshopUpgradeFirstClassVisibility() {
        // Visibility comes from the visible options model, while the checked state comes from a
        // separate checked options model. A cabin can therefore start checked while its row is
        // GONE, for example when the checked options have business true but the visible options
        // have business false.
        return reshopUpgradePreferencesModel.isPresent() &&
                isOptionsModelPresent(reshopUpgradePreferencesModel.get().getReshopUpgradeOptionsVisibleOptionsModel()) &&
                reshopUpgradePreferencesModel.get().getReshopUpgradeOptionsVisibleOptionsModel().isBusiness() ? View.VISIBLE :
                View.GONE;
    }

    @Bindable
    public int getReshopUpgradeComfortPlusVisibility() {
        return reshopUpgradePreferencesModel.isPresent() &&
                isOptionsModelPresent(reshopUpgradePreferencesModel.get().getReshopUpgradeOptionsVisibleOptionsModel()) &&
                reshopUpgradePreferencesModel.get().getReshopUpgradeOptionsVisibleOptionsModel().isComfortPlus() ? View.VISIBLE :
                View.GONE;
    }

    @Bindable
    public boolean isReshopUpgradeFirstClassCheck() {
        return reshopUpgradeFirstClassCheck;
    }

    @Bindable
    public boolean isReshopUpgradeComfortPlusCheck() {
        return reshopUpgradeComfortPlusCheck;
    }

    /**
     * Each setter stores its value and calls notifyPropertyChanged, so views bound to the matching
     * getter read the value again.
     */
    public void setReshopSavePrefChecked(boolean reshopSavePrefChecked) {
        this.reshopSavePrefChecked = reshopSavePrefChecked;
        notifyPropertyChanged(581);
    }

    public void setReshopUpgradeComfortPlusCheck(boolean reshopUpgradeComfortPlusCheck) {
        this.reshopUpgradeComfortPlusCheck = reshopUpgradeComfortPlusCheck;
        notifyPropertyChanged(582);
    }

    public void setReshopUpgradeFirstClassCheck(boolean reshopUpgradeFirstClassCheck) {
        this.reshopUpgradeFirstClassCheck = reshopUpgradeFirstClassCheck;
        notifyPropertyChanged(584);
    }

    /**
     * Returns true only when options is non-null. This keeps every getter that reads an options
     * model from dereferencing null.
     */
    private boolean isOptionsModelPresent(
            ReshopUpgradePreferenceOptionsModel options) {
        return Optional.fromNullable(options).isPresent();
    }
}
