package com.cynorix.mobile.android.checkin.complimentaryupgrade.viewmodel;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.checkin.complimentaryupgrade.CabinValue;
import com.cynorix.mobile.android.checkin.model.UpgradeCabin;
import com.cynorix.mobile.android.checkin.model.UpgradeOption;

import java.util.ArrayList;
import java.util.List;

/**
 * One cabin offered on a segment of the complimentary upgrade screen: its checkbox state and its
 * seat options. Cabins built from the trip carry their CabinValue; cabins from the check-in offer
 * have none, so the cabin-kind checks are false for them.
 */
public class UpgradeCabinModel {
    private final UpgradeCabin upgradeCabin;
    @Nullable
    private final CabinValue cabinValue;
    private final MutableState<Boolean> selectedState;
    private final SnapshotStateList<UpgradeOptionModel> seatOptions = new SnapshotStateList<>();
    /** Set when a submit was held back by this cabin (see isMissingSeatOption); cleared on a choice. */
    private final MutableState<Boolean> errorState = SnapshotStateKt.mutableStateOf(false,
            SnapshotStateKt.structuralEqualityPolicy());

    public UpgradeCabinModel(UpgradeCabin upgradeCabin, @Nullable CabinValue cabinValue) {
        this.upgradeCabin = upgradeCabin;
        this.cabinValue = cabinValue;
        // A cabin already requested, or the offer's default, starts checked.
        this.selectedState = SnapshotStateKt.mutableStateOf(upgradeCabin.isRequested() || upgradeCabin.isDefaultSelection(),
                SnapshotStateKt.structuralEqualityPolicy());
        if (upgradeCabin.getOptions() != null) {
            for (UpgradeOption option : upgradeCabin.getOptions()) {
                seatOptions.add(new UpgradeOptionModel(option));
            }
        }
    }

    public UpgradeCabinModel(UpgradeCabin upgradeCabin) {
        this(upgradeCabin, null);
    }

    @Nullable
    public CabinValue getCabinValue() {
        return cabinValue;
    }

    public boolean isFirstClass() {
        return cabinValue == CabinValue.FirstClass;
    }

    public boolean isComfortPlus() {
        return cabinValue == CabinValue.ComfortPlus;
    }

    public boolean isPremiumSelect() {
        return cabinValue == CabinValue.PremiumSelect;
    }

    /** The cabin's checkbox. */
    public MutableState<Boolean> getSelectedState() {
        return selectedState;
    }

    /** The product code of the cabin, which every upgrade request names the cabin by. */
    public String getProductCode() {
        return upgradeCabin.getProductCode();
    }

    /** The label of the cabin's checkbox. */
    public String getCabinName() {
        return upgradeCabin.getCabinHeader() != null ? upgradeCabin.getCabinHeader() : upgradeCabin.getProductName();
    }

    /** The seat options as the response or the trip gave them. */
    public List<UpgradeOption> getUpgradeOptions() {
        return upgradeCabin.getOptions();
    }

    /** The seat options with their selection state, as the screen draws them. */
    public SnapshotStateList<UpgradeOptionModel> getSeatOptions() {
        return seatOptions;
    }

    public List<UpgradeOptionModel> getSelectedSeatOptions() {
        List<UpgradeOptionModel> selected = new ArrayList<>();
        for (UpgradeOptionModel option : seatOptions) {
            if (option.getSelectedState().getValue()) {
                selected.add(option);
            }
        }
        return selected;
    }

    /** Checked, offering seat options, and none of them chosen: the request could not name one. */
    public boolean isMissingSeatOption() {
        return selectedState.getValue() && !seatOptions.isEmpty() && getSelectedSeatOptions().isEmpty();
    }

    /** Shows the cabin's error when it holds the request back; returns whether it does. */
    public boolean markMissingSeatOption() {
        boolean missing = isMissingSeatOption();
        if (missing) {
            errorState.setValue(true);
        }
        return missing;
    }

    /** Whether the cabin's seat options show their error. */
    public boolean getHasError() {
        return errorState.getValue();
    }

    @StringRes
    public int getErrorMessage() {
        return R.string.upgrade_seat_option_required;
    }

    /** Choosing a seat option clears the error. */
    public void resetErrors(UpgradeOptionModel selectedOption) {
        errorState.setValue(false);
    }
}
