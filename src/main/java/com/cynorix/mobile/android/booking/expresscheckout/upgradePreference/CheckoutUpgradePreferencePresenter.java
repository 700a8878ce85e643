/*
 * Keeps the state of the upgrade-preference screen for the "F" cabin (first-class flags) and the
 * "W" cabin (comfort-plus flags). At construction it reads each cabin's availability and upgrade
 * request from the passed-in model into boolean fields. Those booleans then seed a
 * CheckoutUpgradePreferenceViewModel. Toggles change only that view model. onContinue writes the
 * toggled values back into the same CabinPreference objects and the model's save-to-profile flag.
 * Both the read path and the write path go through the shared cabinPreference field, which
 * updateSelectedCabin sets before each cabin is handled.
 */
package com.cynorix.mobile.android.booking.expresscheckout.upgradePreference;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.booking.expresscheckout.viewModel.CheckoutUpgradePreferenceViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.CabinPreference;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.ComplimentaryUpgradeLabels;
import com.cynorix.mobile.android.booking.checkout.services.model.UpgradePreferenceViewModel;

import java.util.List;

/**
 * Presenter class for {@link CheckoutUpgradePreferenceActivity}
 */
public class CheckoutUpgradePreferencePresenter {
    
    private CheckoutUpgradePreferenceViewModel upgradePreferenceViewModel;
    private UpgradePreferenceViewModel upgradePreferenceView;
    /**
     * Scratch slot that each updateSelectedCabin call overwrites. Read it only right after that
     * call for the cabin code in hand.
     */
    private CabinPreference cabinPreference;
    private List<CabinPreference> cabinPreferences;
    private ComplimentaryUpgradeLabels complimentaryUpgradeLabels;

    /**
     * Set only by getCabinState. They stay false for a cabin with no matching preference, and they
     * do not follow later toggles.
     */
    private boolean firstClassAvailable;
    private boolean comfortPlusAvailable;
    private boolean firstClass;
    private boolean comfortPlus;

    public CheckoutUpgradePreferencePresenter(UpgradePreferenceViewModel upgradePreferenceView) {
        this.upgradePreferenceView = upgradePreferenceView;
        this.cabinPreferences = upgradePreferenceView.getCabinPreferences();

        // Must run before the view model is built, because the flags are passed to it by value.
        // Calling showCurrentPreferences later does not update the view model.
        showCurrentPreferences();
        if (upgradePreferenceView.getCheckoutStaticContentModel()!= null) {
            this.complimentaryUpgradeLabels = upgradePreferenceView.getCheckoutStaticContentModel().getComplimentaryUpgradeLabels();
        }
        this.upgradePreferenceViewModel =
                new CheckoutUpgradePreferenceViewModel(firstClassAvailable, comfortPlusAvailable, firstClass, comfortPlus, complimentaryUpgradeLabels);

        // The screen starts with the save-to-profile choice already held by the incoming model.
        upgradePreferenceViewModel.setSaveToProfile(upgradePreferenceView.saveToProfile());
    }

    /**
     * Copies availability and the upgrade request of the matching preference into the cabin's
     * flags. Because updateSelectedCabin matches exactly, only a cabin equal to "F" or "W" is ever
     * found, and a cabin with no match leaves its flags untouched.
     */
    private void getCabinState(String cabinCode) {
        updateSelectedCabin(cabinCode);

        if (cabinPreference == null) {
            return;
        }

        if ("F".equalsIgnoreCase(cabinPreference.getCabin())) {
            firstClassAvailable = cabinPreference.isAvailable();
            firstClass = cabinPreference.shouldRequestUpgrade();
        }
        else if ("W".equalsIgnoreCase(cabinPreference.getCabin())) {
            comfortPlusAvailable = cabinPreference.isAvailable();
            comfortPlus = cabinPreference.shouldRequestUpgrade();
        }

    }

    /**
     * Writes the view model's current toggle back into the matching preference object. The object
     * is shared with upgradePreferenceView, so the change shows up when that model is serialized.
     */
    private void setCabinState(String cabinCode) {
        updateSelectedCabin(cabinCode);

        if (cabinPreference == null) {
            return;
        }

        if (cabinCode.equals("F")) {
            cabinPreference.setShouldRequestUpgrade(this.upgradePreferenceViewModel.isFirstClassState().getValue());

        }
        else if(cabinCode.equals("W")) {
            cabinPreference.setShouldRequestUpgrade(this.upgradePreferenceViewModel.isComfortPlusState().getValue());
        }
    }

    /**
     * Keeps the first preference whose cabin equals the code exactly and case-sensitively. If two
     * entries share a code, only the first is read or written. An empty or null filter result
     * clears the slot.
     */
    private void updateSelectedCabin(String cabinCode) {
        List<CabinPreference> selectedCabinPreference = CollectionUtils2.filterList(preference ->
                preference.getCabin().equals(cabinCode), this.cabinPreferences);

        if (selectedCabinPreference == null || selectedCabinPreference.isEmpty()) {
            cabinPreference =  null;
        } else {
            cabinPreference =  selectedCabinPreference.get(0);
        }
    }

    /**
     * Each call re-selects the scratch preference, so the order of the two cabins does not matter.
     */
    private void upgradeCurrentPreferences() {
        setCabinState("F");
        setCabinState("W");
    }

    public CheckoutUpgradePreferenceViewModel getUpgradePreferenceViewModel() {
        return upgradePreferenceViewModel;
    }

    /**
     * Writes the cabin toggles first, then the save-to-profile flag. After this,
     * upgradePreferenceView holds every choice and is ready for the caller to serialize.
     */
    public void onContinue() {
        upgradeCurrentPreferences();
        upgradePreferenceView.setSaveToProfile(upgradePreferenceViewModel.getSaveToProfileStateValue());
    }

    public void showCurrentPreferences() {
        getCabinState("F");
        getCabinState("W");
    }

    public void toggleComfortPlusPreference() {
        // Flips the observable value, for example true to false. Only the view model changes until
        // onContinue.
        upgradePreferenceViewModel.isComfortPlusState().setValue(!upgradePreferenceViewModel.isComfortPlusState().getValue());
    }

    public void toggleFirstClassPreference() {
        upgradePreferenceViewModel.isFirstClassState().setValue(!upgradePreferenceViewModel.isFirstClassState().getValue());
    }

    /**
     * The save-to-profile flag flips on the view model; it reaches the source model only in
     * onContinue.
     */
    public void toggleSaveToProfile() {
        upgradePreferenceViewModel.setSaveToProfile(!upgradePreferenceViewModel.isSaveToProfile());
    }
}
