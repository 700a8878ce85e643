/*
 * Holds an airport's code and name, either filled by Jackson through the no-argument constructor
 * or built directly, and carried between Android components as a Parcelable.
 */
package com.cynorix.mobile.trips.irop.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;

public class IropAirport implements Parcelable, ProguardJsonMappable {

    private String airportCode;
    private String airportName;

    public IropAirport() {
    }

    public IropAirport(String airportCode, String airportName) {
        this.airportCode = airportCode;
        this.airportName = airportName;
    }

    /**
     * Reads code, then name, the same order writeToParcel writes them. Changing one order without
     * the other swaps the two fields after a round trip.
     */
    protected IropAirport(Parcel in) {
        airportCode = in.readString();
        airportName = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to create typed arrays.
     */
    public static final Creator<IropAirport> CREATOR = new Creator<IropAirport>() {
        @Override
        public IropAirport createFromParcel(Parcel in) {
            return new IropAirport(in);
        }

        @Override
        public IropAirport[] newArray(int size) {
            return new IropAirport[size];
        }
    };

    public String getAirportCode() {
        return airportCode;
    }

    public String getAirportName() {
        return airportName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(airportCode);
        dest.writeString(airportName);
    }
}
