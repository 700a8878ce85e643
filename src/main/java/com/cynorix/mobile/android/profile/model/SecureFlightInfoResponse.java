package com.cynorix.mobile.android.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/** The traveler numbers held for secure flight (TSA) screening. */
public class SecureFlightInfoResponse implements Parcelable {
    @Expose
    private String knownTravelerNumber;
    @Expose
    private String passengerRedressNumber;
    @Expose
    private String canadaTravelerNumber;

    public SecureFlightInfoResponse() {
    }

    protected SecureFlightInfoResponse(Parcel in) {
        knownTravelerNumber = in.readString();
        passengerRedressNumber = in.readString();
        canadaTravelerNumber = in.readString();
    }

    public String getKnownTravelerNumber() { return knownTravelerNumber; }
    public void setKnownTravelerNumber(String knownTravelerNumber) { this.knownTravelerNumber = knownTravelerNumber; }
    public String getPassengerRedressNumber() { return passengerRedressNumber; }
    public void setPassengerRedressNumber(String passengerRedressNumber) { this.passengerRedressNumber = passengerRedressNumber; }
    public String getCanadaTravelerNumber() { return canadaTravelerNumber; }
    public void setCanadaTravelerNumber(String canadaTravelerNumber) { this.canadaTravelerNumber = canadaTravelerNumber; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(knownTravelerNumber);
        dest.writeString(passengerRedressNumber);
        dest.writeString(canadaTravelerNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SecureFlightInfoResponse> CREATOR = new Creator<SecureFlightInfoResponse>() {
        @Override
        public SecureFlightInfoResponse createFromParcel(Parcel in) {
            return new SecureFlightInfoResponse(in);
        }

        @Override
        public SecureFlightInfoResponse[] newArray(int size) {
            return new SecureFlightInfoResponse[size];
        }
    };
}
