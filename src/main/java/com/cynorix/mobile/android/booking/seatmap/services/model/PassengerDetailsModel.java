package com.cynorix.mobile.android.booking.seatmap.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * The passenger an exit row seat is being chosen for, named in the exit row qualification dialog.
 */
public class PassengerDetailsModel implements Parcelable {

    @Expose
    private String passengerName;
    @Expose
    private String seatNumber;

    public PassengerDetailsModel() {
    }

    protected PassengerDetailsModel(Parcel in) {
        passengerName = in.readString();
        seatNumber = in.readString();
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getSeatNumber() {
        return seatNumber;
    }

    public void setSeatNumber(String seatNumber) {
        this.seatNumber = seatNumber;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(passengerName);
        dest.writeString(seatNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PassengerDetailsModel> CREATOR = new Creator<PassengerDetailsModel>() {
        @Override
        public PassengerDetailsModel createFromParcel(Parcel in) {
            return new PassengerDetailsModel(in);
        }

        @Override
        public PassengerDetailsModel[] newArray(int size) {
            return new PassengerDetailsModel[size];
        }
    };
}
