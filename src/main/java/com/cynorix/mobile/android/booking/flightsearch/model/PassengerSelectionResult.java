/*
 * Records how many passengers of one type were selected, as a type string and a count that can be
 * changed in steps of one or set outright. Gson maps both exposed fields, and the object travels
 * between Android components as a Parcelable.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class PassengerSelectionResult implements Parcelable, ProguardJsonMappable {

    @Expose
    private String type;

    @Expose
    private int count;

    public static final Creator<PassengerSelectionResult> CREATOR = new Creator<PassengerSelectionResult>() {

        @Override
        public PassengerSelectionResult createFromParcel(Parcel source) {
            return new PassengerSelectionResult(source);
        }

        @Override
        public PassengerSelectionResult[] newArray(int size) {
            return new PassengerSelectionResult[size];
        }
    };

    /**
     * Private, so rebuilding from a parcel goes only through CREATOR; it reads type then count, as
     * writeToParcel writes them.
     */
    private PassengerSelectionResult(Parcel in) {
        type = in.readString();
        count = in.readInt();
    }

    public PassengerSelectionResult(String type, int count) {
        super();
        this.type = type;
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(type);
        out.writeInt(count);
    }

    public String getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void addPassenger() {
        count += 1;
    }

    /**
     * Does not check the current count, so calling it at 0 leaves -1; callers must keep the count
     * in range.
     */
    public void removePassenger() {
        count -= 1;
    }

}
