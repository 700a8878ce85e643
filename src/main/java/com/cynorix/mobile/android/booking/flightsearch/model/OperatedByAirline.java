/*
 * Carries the flight number, origin, destination, airline and an extra message for a flight, and
 * is passed between Android components as a Parcelable.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OperatedByAirline implements Parcelable{
    public String flightNumber;
    public Airport origin;
    public Airport destination;
    public Airport airline;
    public String additionalMsg;

    /**
     * Reads fields in the order writeToParcel writes them; all three nested Parcelables are read
     * with the Airport class loader, matching their declared type.
     */
    public OperatedByAirline(Parcel in) {
        flightNumber = in.readString();
        origin = in.readParcelable(Airport.class.getClassLoader());
        destination = in.readParcelable(Airport.class.getClassLoader());
        airline = in.readParcelable(Airport.class.getClassLoader());
        additionalMsg = in.readString();
    }

    public OperatedByAirline() {
    }

    public static final Creator<OperatedByAirline> CREATOR = new Creator<OperatedByAirline>() {
        @Override
        public OperatedByAirline createFromParcel(Parcel in) {
            return new OperatedByAirline(in);
        }

        @Override
        public OperatedByAirline[] newArray(int size) {
            return new OperatedByAirline[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parameter i holds the Parcelable write flags, which are passed on to each nested object.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(flightNumber);
        parcel.writeParcelable(origin, i);
        parcel.writeParcelable(destination, i);
        parcel.writeParcelable(airline, i);
        parcel.writeString(additionalMsg);
    }
}
