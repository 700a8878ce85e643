/*
 * Wraps an ASLUpgrade and builds display models for seats remaining per cabin, per-passenger
 * upgrade statuses, cleared upgrade passengers and waiting lists split by cabin. The order of
 * getUpgradeSeatRemainingList acts as the cabin ranking throughout: it sorts the cleared
 * passengers, sets the order of the status entries, and decides which waiting groups appear and in
 * what order. Only the ASLUpgrade is written to a Parcel and restored.
 */
package com.cynorix.mobile.android.asl.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.asl.model.ASLPassenger;
import com.cynorix.mobile.android.asl.model.ASLUpgrade;
import com.cynorix.mobile.android.asl.model.PassengerStatus;
import com.cynorix.mobile.android.mirivik.models.UpgradeSeatRemaining;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirportStandbyListUpgradeViewModel implements Parcelable {

    private final ASLUpgrade aslUpgrade;

    public AirportStandbyListUpgradeViewModel(ASLUpgrade aslUpgrade) {
        this.aslUpgrade = aslUpgrade;
    }

    public List<UpgradeSeatRemainingViewModel> getUpgradeSeatRemaing() {
        return CollectionUtils2.mapList(UpgradeSeatRemainingViewModel::new, aslUpgrade.getUpgradeSeatRemainingList());
    }

    public List<UpgradePassengerStatusViewModel> getPassengerUpgradeStatusViewModels() {
        List<PassengerStatus> passengerUpgradeStatus = aslUpgrade.getUpgradePassengerStatusList();
        List<UpgradePassengerStatusViewModel> statusViewModels = new ArrayList<>();
        for (PassengerStatus passengerStatus : passengerUpgradeStatus) {
            // Every status gets the full seats-remaining list, so it walks the cabins in the same
            // order as the rest of this view model.
            UpgradePassengerStatusViewModel statusViewModel = new UpgradePassengerStatusViewModel(passengerStatus, aslUpgrade.getUpgradeSeatRemainingList());
            statusViewModels.add(statusViewModel);
        }
        return statusViewModels;
    }

    public List<ClearedPassengerViewModel> getClearedUpgradePassengers() {
        List<ClearedPassengerViewModel> clearedList = new ArrayList<>();
        List<ASLPassenger> clearedPassengers = aslUpgrade.getClearedPassengers();

        for (ASLPassenger passenger : clearedPassengers) {
            clearedList.add(new ClearedPassengerViewModel(passenger, aslUpgrade.getCabinClassMap()));
        }

        // Positions start at 1 and follow the seats-remaining order. If a class repeats in that
        // list, the later put overwrites the earlier one, so the last occurrence decides the rank.
        Map<String, Integer> positions = new HashMap<>();
        int position = 1;
        for (UpgradeSeatRemaining upgradeSeatRemaining : aslUpgrade.getUpgradeSeatRemainingList()) {
            positions.put(upgradeSeatRemaining.getClassOfService(), position);
            position++;
        }

        Collections.sort(clearedList, new Comparator<ClearedPassengerViewModel>() {
            @NonNull
            private Integer positionOf(String classOfService) {
                Integer number = positions.get(classOfService);

                // A class missing from the seats-remaining list ranks as Integer.MAX_VALUE, so it
                // sorts after every listed cabin.
                return number == null ? Integer.MAX_VALUE : number;
            }

            @Override
            public int compare(ClearedPassengerViewModel o1, ClearedPassengerViewModel o2) {
                // Positions are at least 1, so the subtraction stays within int range even against
                // MAX_VALUE. For example, 1 - MAX_VALUE is negative, which gives -1, and the
                // listed cabin comes first. The result is reduced to its sign.
                int diff = positionOf(o1.getClassOfService()) - positionOf(o2.getClassOfService());
                if (diff > 0) {
                    return 1;
                } else if (diff < 0) {
                    return -1;
                }

                // Within the same cabin, or among unlisted cabins, the seat number breaks the tie.
                return o1.getSeatNumber().compareTo(o2.getSeatNumber());
            }
        });
        return clearedList;
    }

    /**
     * Builds one group per cabin, in seats-remaining order, and drops any cabin with no waiting
     * passengers. A waiting passenger whose class is not in that list ends up in no group.
     */
    public List<ClassWaitingList> getClassWiseWaitingLists() {
        List<ClassWaitingList> obClassWaitingList = new ArrayList<>();
        for (UpgradeSeatRemaining upgradeSeatRemaining : aslUpgrade.getUpgradeSeatRemainingList()) {
            ClassWaitingList clsWaitingList = new ClassWaitingList(upgradeSeatRemaining.getClassOfService(), aslUpgrade.getWaitingPassengers());
            // getPassengersInClass filters and sorts again on every call, so each group is built
            // once here and again whenever a caller reads it.
            if (!clsWaitingList.getPassengersInClass().isEmpty()) {
                obClassWaitingList.add(clsWaitingList);
            }
        }
        return obClassWaitingList;
    }

    /**
     * Depends only on the cleared list; waiting passengers do not affect the result here.
     */
    public boolean shouldHideClearedTableHeader() {
        return aslUpgrade.getClearedPassengers().isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isUpgradeAvailable() {
        return aslUpgrade.isUpgradeAvailable();
    }

    /**
     * Writes only the wrapped ASLUpgrade, which the private Parcel constructor reads back in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.aslUpgrade, flags);
    }

    private AirportStandbyListUpgradeViewModel(Parcel in) {
        this.aslUpgrade = in.readParcelable(ASLUpgrade.class.getClassLoader());
    }

    public static final Creator<AirportStandbyListUpgradeViewModel> CREATOR = new Creator<AirportStandbyListUpgradeViewModel>() {
        @Override
        public AirportStandbyListUpgradeViewModel createFromParcel(Parcel source) {
            return new AirportStandbyListUpgradeViewModel(source);
        }

        @Override
        public AirportStandbyListUpgradeViewModel[] newArray(int size) {
            return new AirportStandbyListUpgradeViewModel[size];
        }
    };
}
