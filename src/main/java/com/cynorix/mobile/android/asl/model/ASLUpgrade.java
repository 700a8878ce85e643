package com.cynorix.mobile.android.asl.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.mirivik.models.UpgradeSeatRemaining;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The upgrade part of a standby/upgrade list response: waiting and cleared passengers of every
 * cabin, the seats left per cabin and the booking's passengers' statuses. Parcelled whole (its
 * parts are Serializable).
 */
public class ASLUpgrade implements Parcelable {

    private final ArrayList<ASLPassenger> waitingPassengers;
    private final FlightInfo flightInfo;
    private final ArrayList<ASLPassenger> clearedPassengers;
    private final SeatAvailability seatAvailability;

    public ASLUpgrade(List<ASLPassenger> waitingPassengers, FlightInfo flightInfo,
                      List<ASLPassenger> clearedPassengers, SeatAvailability seatAvailability) {
        this.waitingPassengers = waitingPassengers != null ? new ArrayList<>(waitingPassengers) : new ArrayList<>();
        this.flightInfo = flightInfo != null ? flightInfo : new FlightInfo();
        this.clearedPassengers = clearedPassengers != null ? new ArrayList<>(clearedPassengers) : new ArrayList<>();
        this.seatAvailability = seatAvailability != null ? seatAvailability : new SeatAvailability();
    }

    public List<ASLPassenger> getWaitingPassengers() {
        return waitingPassengers;
    }

    public List<ASLPassenger> getClearedPassengers() {
        return clearedPassengers;
    }

    public List<UpgradeSeatRemaining> getUpgradeSeatRemainingList() {
        return seatAvailability.getUpgradeSeatsRemaining();
    }

    public List<PassengerStatus> getUpgradePassengerStatusList() {
        return flightInfo.getPassengers();
    }

    public Map<String, String> getCabinClassMap() {
        return seatAvailability.getCabinNames();
    }

    /**
     * There is an upgrade list to show when anyone waits or has cleared.
     */
    public boolean isUpgradeAvailable() {
        return !waitingPassengers.isEmpty() || !clearedPassengers.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(waitingPassengers);
        dest.writeSerializable(flightInfo);
        dest.writeSerializable(clearedPassengers);
        dest.writeSerializable(seatAvailability);
    }

    @SuppressWarnings("unchecked")
    protected ASLUpgrade(Parcel in) {
        this((List<ASLPassenger>) in.readSerializable(), (FlightInfo) in.readSerializable(),
                (List<ASLPassenger>) in.readSerializable(), (SeatAvailability) in.readSerializable());
    }

    public static final Creator<ASLUpgrade> CREATOR = new Creator<ASLUpgrade>() {
        @Override
        public ASLUpgrade createFromParcel(Parcel source) {
            return new ASLUpgrade(source);
        }

        @Override
        public ASLUpgrade[] newArray(int size) {
            return new ASLUpgrade[size];
        }
    };
}
