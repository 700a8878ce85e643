/*
 * Wraps the passenger type list from the search defaults so it can be read from JSON and passed in
 * a Parcel. The Parcel path writes the list with writeList, and the private constructor reads it
 * back in the same order through CREATOR.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerType;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class PaxDefaults implements ProguardJsonMappable, Parcelable {
    @Expose
    private List<PassengerType> paxTypeList;

    /**
     * Returns 0 because the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public List<PassengerType> getPaxTypeList() {
        return paxTypeList;
    }

    public void setPaxTypeList(List<PassengerType> paxTypeList) {
        this.paxTypeList = paxTypeList;
    }

    /**
     * Writes only the list, so the Parcel constructor must read exactly one list back. A null list
     * is written as a length of -1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.paxTypeList);
    }

    /**
     * Builds a fresh list because readList appends into the list it is given. A list written as
     * null therefore comes back empty, not null.
     */
    private PaxDefaults(Parcel in) {
        this.paxTypeList = new ArrayList<>();
        // Uses PassengerType's class loader so the list elements can be rebuilt from the Parcel.
        in.readList(this.paxTypeList, PassengerType.class.getClassLoader());
    }

    public static final Creator<PaxDefaults> CREATOR = new Creator<PaxDefaults>() {
        @Override
        public PaxDefaults createFromParcel(Parcel source) {
            return new PaxDefaults(source);
        }

        @Override
        public PaxDefaults[] newArray(int size) {
            return new PaxDefaults[size];
        }
    };
}
