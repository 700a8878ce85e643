/*
 * Holds the on-time performance result for one flight as seven strings: cancellation, delay,
 * sixty-minute delay and in-time figures, a message, a status and the flight number. Gson fills
 * the fields through their @Expose markings, and the class is Parcelable so it can pass between
 * Android components. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, because parcels are read by position. Message and status have getters but no setters
 * here.
 */
package com.cynorix.mobile.android.booking.flightdetails.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class OnTimePerformanceResponseModel implements Parcelable {
    @Expose
    private String cancellationsStat;
    @Expose
    private String sixtyMinutesDelayStat;
    @Expose
    private String inTimeStat;
    @Expose
    private String message;
    @Expose
    private String delayStat;
    @Expose
    private String status;
    @Expose
    private String flightNumber;

    /**
     * Needed alongside the Parcel constructor so that Gson and callers can create an empty
     * instance and fill it through setters.
     */
    public OnTimePerformanceResponseModel() {
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getCancellationsStat() {
        return cancellationsStat;
    }

    public String getDelayStat() {
        return delayStat;
    }

    /**
     * FlightCabinPresenter keys its response map by this value, so when two responses share a
     * flight number only the later one is kept.
     */
    public String getFlightNumber() {
        return flightNumber;
    }

    public String getInTimeStat() {
        return inTimeStat;
    }

    public String getMessage() {
        return message;
    }

    public String getSixtyMinutesDelayStat() {
        return sixtyMinutesDelayStat;
    }

    public String getStatus() {
        return status;
    }

    public void setCancellationsStat(String cancellationsStat) {
        this.cancellationsStat = cancellationsStat;
    }

    public void setDelayStat(String delayStat) {
        this.delayStat = delayStat;
    }

    public void setFlightNumber(String flightNumber) {
        this.flightNumber = flightNumber;
    }

    public void setInTimeStat(String inTimeStat) {
        this.inTimeStat = inTimeStat;
    }

    public void setSixtyMinutesDelayStat(String sixtyMinutesDelayStat) {
        this.sixtyMinutesDelayStat = sixtyMinutesDelayStat;
    }

    /**
     * Writes in declaration order. writeString accepts null, so unset fields round-trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cancellationsStat);
        dest.writeString(this.sixtyMinutesDelayStat);
        dest.writeString(this.inTimeStat);
        dest.writeString(this.message);
        dest.writeString(this.delayStat);
        dest.writeString(this.status);
        dest.writeString(this.flightNumber);
    }

    /**
     * Reads must mirror writeToParcel exactly. Swapping two lines would silently exchange values
     * rather than fail.
     */
    protected OnTimePerformanceResponseModel(Parcel in) {
        this.cancellationsStat = in.readString();
        this.sixtyMinutesDelayStat = in.readString();
        this.inTimeStat = in.readString();
        this.message = in.readString();
        this.delayStat = in.readString();
        this.status = in.readString();
        this.flightNumber = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild single instances and
     * arrays from a parcel.
     */
    public static final Parcelable.Creator<OnTimePerformanceResponseModel> CREATOR = new Parcelable.Creator<OnTimePerformanceResponseModel>() {
        @Override
        public OnTimePerformanceResponseModel createFromParcel(Parcel source) {
            return new OnTimePerformanceResponseModel(source);
        }

        @Override
        public OnTimePerformanceResponseModel[] newArray(int size) {
            return new OnTimePerformanceResponseModel[size];
        }
    };
}
