/*
 * Wraps one standby snapshot (ASLStandby) and turns its passenger lists and statuses into display
 * view models, each list sorted for presentation. Cleared passengers are grouped by class of
 * service, in the order each class first appears in the source list, and then ordered by seat
 * number. Waiting passengers are ordered by their numeric position. The wrapped snapshot is the
 * only state, and it is written to and read back from a Parcel so the view model can be restored.
 */
package com.cynorix.mobile.android.asl.viewmodel;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.asl.model.ASLPassenger;
import com.cynorix.mobile.android.asl.model.ASLStandby;
import com.cynorix.mobile.android.asl.model.PassengerStatus;

import toggles.FeatureFlagChecker;
import resources.StringIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AirportStandbyListStandbyViewModel implements Parcelable {

    private ASLStandby aslStandby;

    public AirportStandbyListStandbyViewModel(ASLStandby aslStandby) {
        this.aslStandby = aslStandby;
    }

    /**
     * Ranks each class by where it first appears, then sorts by rank and seat. For example,
     * passengers in classes F, Y, F give the ranks F=0 and Y=1, so both F passengers come before
     * the Y passenger, and the two F passengers are ordered by SeatNumber.compareTo.
     */
    public List<ClearedPassengerViewModel> getClearedStandbyPassengers() {
        List<ClearedPassengerViewModel> result = new ArrayList<>();
        List<ASLPassenger> passengerList = aslStandby.getClearedStandbyPassengers();
        Map<String, Integer> cabinNameRankMap = new HashMap<>();
        int id = 0;
        for (ASLPassenger aslPassenger : passengerList) {
            ClearedPassengerViewModel clearedPassengerViewModel = new ClearedPassengerViewModel(aslPassenger, aslStandby.getCabinClassMap());
            result.add(clearedPassengerViewModel);

            // Only the first sighting of a class assigns a rank, and later passengers in that
            // class reuse it. The comparator below depends on every class in the result having a
            // rank, which holds because both loops walk the same passenger list.
            Integer orderId = cabinNameRankMap.get(aslPassenger.getClassOfService());
            if (orderId == null) {
                cabinNameRankMap.put(aslPassenger.getClassOfService(), id);
                id++;
            }
        }
        Collections.sort(result, (a, b) -> {
            int compValue = cabinNameRankMap.get(a.getClassOfService()).compareTo(cabinNameRankMap.get(b.getClassOfService()));
            if (compValue == 0){
                return a.getSeatNumber().compareTo(b.getSeatNumber());
            } else{
                return compValue;
            }
        });
        return result;
    }

    public List<StandbyStatusViewModel> getPassengerStatuses() {
        List<StandbyStatusViewModel> statuses = new ArrayList<>();
        for (PassengerStatus passengerStatus : aslStandby.getStandbyPassengerStatus()) {
            // Every status shares the same flight-wide wait-list total, so each line reads as a
            // position out of one common count.
            StandbyStatusViewModel status = new StandbyStatusViewModel(passengerStatus, aslStandby.getStandbyTotalWaitList());
            statuses.add(status);
        }
        return statuses;
    }

    public List<WaitingPassengerViewModel> getWaitingStandbyPassengers() {
        List<WaitingPassengerViewModel> waitingList = new ArrayList<>();
        List<ASLPassenger> passengerList = aslStandby.getWaitingStandbyPassengers();
        for (ASLPassenger asl : passengerList) {
            WaitingPassengerViewModel waitingPassenger = new WaitingPassengerViewModel(asl);
            waitingList.add(waitingPassenger);
        }
        // getPositionText is the decimal text of the position, so parsing it gives the number back
        // and the sort is numeric. For example, positions 10 and 2 come out as 2, 10 rather than
        // in text order.
        Collections.sort(waitingList, (a, b) -> Integer.valueOf(a.getPositionText()) - Integer.valueOf(b.getPositionText()));
        return waitingList;
    }


    public String getTotalStandbySeatsRemaining() {
        return String.valueOf(aslStandby.getStandbySeatRemaining());
    }

    /**
     * Chooses the group title when the "zone_to_group" flag is on, and the zone title otherwise.
     */
    public String getZoneToGroupTitle(FeatureFlagChecker featureFlagChecker, Context context) {
        return featureFlagChecker.isFeatureEnabled("zone_to_group")?
                context.getString(StringIds.group_title): context.getString(StringIds.zone_title);
    }

    public boolean isStandbyAvailable() {
        return aslStandby.isStandbyAvailable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * True only when there are neither cleared nor waiting passengers.
     */
    public boolean shouldHideClearedTableHeader() {
        return aslStandby.getClearedStandbyPassengers().isEmpty() && aslStandby.getWaitingStandbyPassengers().isEmpty();
    }

    /**
     * Writes only the wrapped ASLStandby. The Parcel constructor reads it back with ASLStandby's
     * class loader, so the write and the read must stay in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.aslStandby, flags);
    }

    protected AirportStandbyListStandbyViewModel(Parcel in) {
        this.aslStandby = in.readParcelable(ASLStandby.class.getClassLoader());
    }

    public static final Creator<AirportStandbyListStandbyViewModel> CREATOR = new Creator<AirportStandbyListStandbyViewModel>() {
        @Override
        public AirportStandbyListStandbyViewModel createFromParcel(Parcel source) {
            return new AirportStandbyListStandbyViewModel(source);
        }

        @Override
        public AirportStandbyListStandbyViewModel[] newArray(int size) {
            return new AirportStandbyListStandbyViewModel[size];
        }
    };
}
