package com.cynorix.mobile.android.asl.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The standby part of a standby/upgrade list response: waiting and cleared passengers, seats,
 * the waiting-list total and the booking's passengers' statuses. Parcelled whole (its parts are
 * Serializable).
 */
public class ASLStandby implements Parcelable {

    private final ArrayList<ASLPassenger> waitingPassengers;
    private final ArrayList<ASLPassenger> clearedPassengers;
    private final SeatAvailability seatAvailability;
    private final StandbyInfo standbyInfo;
    private final FlightInfo flightInfo;

    public ASLStandby(List<ASLPassenger> waitingPassengers, List<ASLPassenger> clearedPassengers,
                      SeatAvailability seatAvailability, StandbyInfo standbyInfo, FlightInfo flightInfo) {
        this.waitingPassengers = waitingPassengers != null ? new ArrayList<>(waitingPassengers) : new ArrayList<>();
        this.clearedPassengers = clearedPassengers != null ? new ArrayList<>(clearedPassengers) : new ArrayList<>();
        this.seatAvailability = seatAvailability != null ? seatAvailability : new SeatAvailability();
        this.standbyInfo = standbyInfo != null ? standbyInfo : new StandbyInfo();
        this.flightInfo = flightInfo != null ? flightInfo : new FlightInfo();
    }

    public List<ASLPassenger> getWaitingStandbyPassengers() {
        return waitingPassengers;
    }

    public List<ASLPassenger> getClearedStandbyPassengers() {
        return clearedPassengers;
    }

    public Map<String, String> getCabinClassMap() {
        return seatAvailability.getCabinNames();
    }

    public List<PassengerStatus> getStandbyPassengerStatus() {
        return flightInfo.getPassengers();
    }

    public int getStandbyTotalWaitList() {
        return standbyInfo.getTotalWaitList();
    }

    public int getStandbySeatRemaining() {
        return seatAvailability.getStandbySeatsRemaining();
    }

    /**
     * There is a standby list to show when anyone waits or has cleared.
     */
    public boolean isStandbyAvailable() {
        return !waitingPassengers.isEmpty() || !clearedPassengers.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(waitingPassengers);
        dest.writeSerializable(clearedPassengers);
        dest.writeSerializable(seatAvailability);
        dest.writeSerializable(standbyInfo);
        dest.writeSerializable(flightInfo);
    }

    @SuppressWarnings("unchecked")
    protected ASLStandby(Parcel in) {
        this((List<ASLPassenger>) in.readSerializable(), (List<ASLPassenger>) in.readSerializable(),
                (SeatAvailability) in.readSerializable(), (StandbyInfo) in.readSerializable(),
                (FlightInfo) in.readSerializable());
    }

    public static final Creator<ASLStandby> CREATOR = new Creator<ASLStandby>() {
        @Override
        public ASLStandby createFromParcel(Parcel source) {
            return new ASLStandby(source);
        }

        @Override
        public ASLStandby[] newArray(int size) {
            return new ASLStandby[size];
        }
    };
}
