package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Cache key for a set of today trips: one AirportModeKey per trip.
 */
public class MultiTripsKey implements Parcelable {

    private final List<AirportModeKey> keys;

    public MultiTripsKey(List<AirportModeKey> keys) {
        this.keys = keys == null ? new ArrayList<>() : keys;
    }

    protected MultiTripsKey(Parcel in) {
        keys = in.createTypedArrayList(AirportModeKey.CREATOR);
    }

    public List<AirportModeKey> getKeys() {
        return keys;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof MultiTripsKey && keys.equals(((MultiTripsKey) o).keys);
    }

    @Override
    public int hashCode() {
        return keys.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(keys);
    }

    public static final Creator<MultiTripsKey> CREATOR = new Creator<MultiTripsKey>() {
        @Override
        public MultiTripsKey createFromParcel(Parcel source) {
            return new MultiTripsKey(source);
        }

        @Override
        public MultiTripsKey[] newArray(int size) {
            return new MultiTripsKey[size];
        }
    };
}
