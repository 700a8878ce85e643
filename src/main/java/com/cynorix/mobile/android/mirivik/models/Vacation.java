/*
 * Two flags for whether a trip includes a hotel and ground transport, read from JSON through the
 * exposed fields or given to the constructor, carried as a Parcelable and compared by both flags.
 * Each flag crosses the parcel as one byte, 1 for true and 0 for false, hotel first.
 */
package com.cynorix.mobile.android.mirivik.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.VisibleForTesting;

import com.google.gson.annotations.Expose;

public class Vacation implements Parcelable {


    @Expose
    private boolean hasHotel;
    @Expose
    private boolean hasGroundTrans;

    @VisibleForTesting
    public Vacation(boolean hasHotel, boolean hasGroundTrans) {
        this.hasHotel = hasHotel;
        this.hasGroundTrans = hasGroundTrans;
    }

    public boolean hasGroundTrans() {
        return hasGroundTrans;
    }


    public boolean hasHotel() {
        return hasHotel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected Vacation(Parcel in) {
        // Only a byte equal to 1 reads as true, and the read order has to match writeToParcel.
        hasHotel = in.readByte() == 1;
        hasGroundTrans = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeByte((byte) (hasHotel ? 1 : 0));
        dest.writeByte((byte) (hasGroundTrans ? 1 : 0));
    }

    public static final Creator<Vacation> CREATOR = new Creator<Vacation>() {
        @Override
        public Vacation createFromParcel(Parcel in) {
            return new Vacation(in);
        }

        @Override
        public Vacation[] newArray(int size) {
            return new Vacation[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Vacation vacation = (Vacation) o;

        if (hasHotel != vacation.hasHotel) return false;
        return hasGroundTrans == vacation.hasGroundTrans;
    }

    @Override
    public int hashCode() {
        // Hotel true and ground transport false hashes to 31*1+0 = 31; both true gives 32, both
        // false gives 0.
        int result = (hasHotel ? 1 : 0);
        result = 31 * result + (hasGroundTrans ? 1 : 0);
        return result;
    }
}
