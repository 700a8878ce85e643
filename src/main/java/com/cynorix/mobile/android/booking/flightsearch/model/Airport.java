/*
 * Holds an airport's name and code, each omitted by Jackson when null, and parcels them as two
 * strings.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.map.annotate.JsonSerialize;

public class Airport implements Parcelable {

    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    public String name;
    @JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
    public String code;

    public Airport() {
    }

    /**
     * Name is read before code, matching writeToParcel. Swapping either order would swap the two
     * values.
     */
    public Airport(Parcel parcel) {
        name = parcel.readString();
        code = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(code);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Airport> CREATOR = new Creator<Airport>() {
        public Airport createFromParcel(Parcel in) {
            return new Airport(in);
        }

        public Airport[] newArray(int size) {
            return new Airport[size];
        }
    };
}
