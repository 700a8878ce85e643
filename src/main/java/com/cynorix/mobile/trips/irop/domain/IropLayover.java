/*
 * Holds a layover's time text and airport code and moves between Android components as a
 * Parcelable. Unlike the other domain classes here, it does not implement ProguardJsonMappable.
 */
package com.cynorix.mobile.trips.irop.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class IropLayover implements Parcelable {
    private String time;
    private String airportCode;

    public IropLayover(String time, String airportCode) {
        this.time = time;
        this.airportCode = airportCode;
    }

    public IropLayover() {
    }

    /**
     * Private, so rebuilding from a Parcel goes only through CREATOR. It reads time, then airport
     * code, matching writeToParcel.
     */
    private IropLayover(Parcel in) {
        time = in.readString();
        airportCode = in.readString();
    }

    public static final Creator<IropLayover> CREATOR = new Creator<IropLayover>() {
        @Override
        public IropLayover createFromParcel(Parcel in) {
            return new IropLayover(in);
        }

        @Override
        public IropLayover[] newArray(int size) {
            return new IropLayover[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(time);
        dest.writeString(airportCode);
    }

    public String getTime() {
        return time;
    }

    public String getAirportCode() {
        return airportCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
