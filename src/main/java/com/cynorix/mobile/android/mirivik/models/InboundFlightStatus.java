package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * The inbound flight that brings the aircraft of a leg.
 */
public class InboundFlightStatus implements Parcelable {

    @Expose
    private String flightNumber;
    @Expose
    private String departureDateTime;
    @Expose
    private String departureAirportCode;
    @Expose
    private String arrivalAirportCode;

    public String getFlightNumber() {
        return flightNumber;
    }

    public String getDepartureDateTime() {
        return departureDateTime;
    }

    public String getDepartureAirportCode() {
        return departureAirportCode;
    }

    public String getArrivalAirportCode() {
        return arrivalAirportCode;
    }

    public InboundFlightStatus() {
    }

    protected InboundFlightStatus(Parcel in) {
        flightNumber = in.readString();
        departureDateTime = in.readString();
        departureAirportCode = in.readString();
        arrivalAirportCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(flightNumber);
        dest.writeString(departureDateTime);
        dest.writeString(departureAirportCode);
        dest.writeString(arrivalAirportCode);
    }

    public static final Creator<InboundFlightStatus> CREATOR = new Creator<InboundFlightStatus>() {
        @Override
        public InboundFlightStatus createFromParcel(Parcel source) {
            return new InboundFlightStatus(source);
        }

        @Override
        public InboundFlightStatus[] newArray(int size) {
            return new InboundFlightStatus[size];
        }
    };
}
