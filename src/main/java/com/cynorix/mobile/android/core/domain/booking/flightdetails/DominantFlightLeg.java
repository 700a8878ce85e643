package com.cynorix.mobile.android.core.domain.booking.flightdetails;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * Four ints with no setters, so their values come only from JSON or a Parcel. Parcels carry no
 * field names, so the order flight index, leg index, leg count, brand leg index must match in both
 * directions.
 */
public class DominantFlightLeg implements Parcelable {

    @Expose
    private int dominantFlightIndex;
    @Expose
    private int dominantLegIndex;
    @Expose
    private int legCount;
    @Expose
    private int dominantBrandLegIndex;

    /**
     * All four values are ints, so swapping two reads would not fail. It would silently swap the
     * values.
     */
    public DominantFlightLeg(Parcel in) {
        dominantFlightIndex = in.readInt();
        dominantLegIndex = in.readInt();
        legCount = in.readInt();
        dominantBrandLegIndex = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(dominantFlightIndex);
        parcel.writeInt(dominantLegIndex);
        parcel.writeInt(legCount);
        parcel.writeInt(dominantBrandLegIndex);
    }

    public int getDominantFlightIndex() {
        return dominantFlightIndex;
    }

    public int getDominantLegIndex() {
        return dominantLegIndex;
    }

    public int getLegCount() {
        return legCount;
    }

    public int getDominantBrandLegIndex(){return dominantBrandLegIndex;}

    public static final Creator<DominantFlightLeg> CREATOR = new Creator<DominantFlightLeg>() {
        @Override
        public DominantFlightLeg createFromParcel(Parcel in) {
            return new DominantFlightLeg(in);
        }

        @Override
        public DominantFlightLeg[] newArray(int size) {
            return new DominantFlightLeg[size];
        }
    };
}
