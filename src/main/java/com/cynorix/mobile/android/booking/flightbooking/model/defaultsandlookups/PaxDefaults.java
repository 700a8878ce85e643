/*
 * Holds the passenger-type defaults read from JSON and lets the object travel inside an Android
 * Parcel. writeToParcel writes the one list, and CREATOR hands each parcel to the private
 * constructor, which reads that list back.
 */
package com.cynorix.mobile.android.booking.flightbooking.model.defaultsandlookups;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerType;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class PaxDefaults implements Parcelable, ProguardJsonMappable {

    @Expose
    private List<PassengerType> paxTypeList;

    /**
     * Builds a fresh list and fills it from the parcel, so this must read exactly what
     * writeToParcel wrote. Elements are loaded with PassengerType's class loader.
     */
    private PaxDefaults(Parcel in) {
        paxTypeList = new ArrayList<>();
        in.readList(paxTypeList, PassengerType.class.getClassLoader());
    }

    public List<PassengerType> getPaxTypeList() {
        return paxTypeList;
    }

    public void setPaxTypeList(List<PassengerType> paxTypeList) {
        this.paxTypeList = paxTypeList;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeList(paxTypeList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild single objects and typed arrays from a
     * parcel.
     */
    public static final Creator<PaxDefaults> CREATOR= new Creator<PaxDefaults>() {
        @Override
        public PaxDefaults createFromParcel(Parcel parcel) {
            return new PaxDefaults(parcel);
        }

        @Override
        public PaxDefaults[] newArray(int i) {
            return new PaxDefaults[i];
        }
    };
}
