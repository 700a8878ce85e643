package com.cynorix.mobile.android.checkin.complimentaryupgrade.viewmodel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import com.cynorix.mobile.android.checkin.model.UpgradeOption;

/**
 * One seat option (aisle, middle, window) of an upgrade cabin on the complimentary upgrade
 * screen. It starts selected when the option was already requested; the screen's radio group
 * replaces the selection state as the user picks.
 */
public class UpgradeOptionModel {
    private final UpgradeOption upgradeOption;
    private MutableState<Boolean> selectedState;

    public UpgradeOptionModel(UpgradeOption upgradeOption) {
        this.upgradeOption = upgradeOption;
        this.selectedState = SnapshotStateKt.mutableStateOf(upgradeOption.isRequested(),
                SnapshotStateKt.structuralEqualityPolicy());
    }

    /** The option's key ("A", "M" or "W"), which the upgrade requests carry. */
    public String getKey() {
        return upgradeOption.getKey();
    }

    /** The option's label. */
    public String getDescription() {
        return upgradeOption.getDescription();
    }

    public MutableState<Boolean> getSelectedState() {
        return selectedState;
    }

    public void setSelectedState(MutableState<Boolean> selectedState) {
        this.selectedState = selectedState;
    }
}
