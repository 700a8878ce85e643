/*
 * Pairs a passenger type code with a count under the Jackson names "type" and "count", and parcels
 * them as a string followed by an int.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.codehaus.jackson.annotate.JsonProperty;

public class PaxInfo implements Parcelable {

    @JsonProperty("type")
    private String type;

    @JsonProperty("count")
    private int count;


    public static final Creator<PaxInfo> CREATOR = new Creator<PaxInfo>() {
        @Override
        public PaxInfo createFromParcel(Parcel in) {
            return new PaxInfo(in);
        }

        @Override
        public PaxInfo[] newArray(int size) {
            return new PaxInfo[size];
        }
    };

    /**
     * Leaves type null and count 0 until the setters or Jackson fill them.
     */
    public PaxInfo(){

    }
    
    /**
     * Private because only CREATOR builds from a Parcel; it reads the string, then the int, to
     * match writeToParcel.
     */
    private PaxInfo(Parcel in) {
        type = in.readString();
        count = in.readInt();
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeInt(count);
    }

}
