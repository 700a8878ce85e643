package com.cynorix.mobile.android.checkin.complimentaryupgrade.viewmodel;

import androidx.annotation.Nullable;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import com.cynorix.mobile.android.checkin.model.UpgradeCabin;
import com.cynorix.mobile.android.checkin.model.UpgradePassenger;
import com.cynorix.mobile.android.checkin.model.UpgradeSegment;

import java.util.Collections;
import java.util.List;

/**
 * One segment of the complimentary upgrade screen: the flight, its passengers and the cabins
 * offered on it. Built either from a check-in upgrade offer (its cabins come with it) or from the
 * trip, with cabins built from the flight's upgrade statuses and the leg id.
 */
public class UpgradeSegmentModel {
    private final UpgradeSegment upgradeSegment;
    private final SnapshotStateList<UpgradeCabinModel> upgradeCabins = new SnapshotStateList<>();
    @Nullable
    private final String legId;

    public UpgradeSegmentModel(UpgradeSegment upgradeSegment) {
        this.upgradeSegment = upgradeSegment;
        this.legId = null;
        if (upgradeSegment.getCabins() != null) {
            for (UpgradeCabin cabin : upgradeSegment.getCabins()) {
                upgradeCabins.add(new UpgradeCabinModel(cabin));
            }
        }
    }

    public UpgradeSegmentModel(List<UpgradeCabinModel> cabins, UpgradeSegment upgradeSegment, @Nullable String legId) {
        this.upgradeSegment = upgradeSegment;
        this.legId = legId;
        upgradeCabins.addAll(cabins);
    }

    public SnapshotStateList<UpgradeCabinModel> getUpgradeCabins() {
        return upgradeCabins;
    }

    public String getSegmentId() {
        return upgradeSegment.getSegmentId();
    }

    @Nullable
    public String getLegId() {
        return legId;
    }

    public String getFlightNumber() {
        return upgradeSegment.getFlightNumber();
    }

    /** The origin airport code. */
    public String getOriginLabel() {
        return upgradeSegment.getOrigin();
    }

    /** The destination airport code. */
    public String getDestinationLabel() {
        return upgradeSegment.getDestination();
    }

    public String getDate() {
        return upgradeSegment.getDate();
    }

    public List<UpgradePassenger> getPassengers() {
        return upgradeSegment.getPassengers() != null ? upgradeSegment.getPassengers() : Collections.emptyList();
    }

    /** Whether any cabin of the segment is checked. */
    public boolean isUpgradeRequested() {
        for (UpgradeCabinModel cabin : upgradeCabins) {
            if (cabin.getSelectedState().getValue()) {
                return true;
            }
        }
        return false;
    }

    public boolean isFirstClassUpgrade() {
        for (UpgradeCabinModel cabin : upgradeCabins) {
            if (cabin.isFirstClass() && cabin.getSelectedState().getValue()) {
                return true;
            }
        }
        return false;
    }

    public boolean isComfortPlusUpgrade() {
        for (UpgradeCabinModel cabin : upgradeCabins) {
            if (cabin.isComfortPlus() && cabin.getSelectedState().getValue()) {
                return true;
            }
        }
        return false;
    }

    public boolean isPremiumSelectUpgrade() {
        for (UpgradeCabinModel cabin : upgradeCabins) {
            if (cabin.isPremiumSelect() && cabin.getSelectedState().getValue()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the segment holds back the upgrade request: a checked cabin that offers seat options
     * has none of them chosen yet, so the request could not name the seat preference.
     */
    public boolean isLocked() {
        for (UpgradeCabinModel cabin : upgradeCabins) {
            if (cabin.isMissingSeatOption()) {
                return true;
            }
        }
        return false;
    }

    /** A cabin that is not checked keeps no seat option chosen. */
    public void clearSelection() {
        for (UpgradeCabinModel cabin : upgradeCabins) {
            if (!cabin.getSelectedState().getValue()) {
                for (UpgradeOptionModel option : cabin.getSeatOptions()) {
                    option.getSelectedState().setValue(false);
                }
            }
        }
    }
}
