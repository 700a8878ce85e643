/*
 * Groups two lists from one response: passenger selections under "passengers" and passenger types
 * under "paxTypeList". Gson fills both through their @SerializedName keys, while the no-argument
 * constructor and setters let code build one by hand before parceling it.
 */
package com.cynorix.mobile.android.booking.flightsearch.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PassengerTypesContainer implements Parcelable, ProguardJsonMappable {

    @Expose
    @SerializedName("passengers")
    private List<PassengerSelectionResult> passengerSelectionResultList;
    @Expose
    @SerializedName("paxTypeList")
    private List<PassengerType> passengerTypeList;

    public static final Creator<PassengerTypesContainer> CREATOR = new Creator<PassengerTypesContainer>() {
        @Override
        public PassengerTypesContainer createFromParcel(Parcel source) {
            return new PassengerTypesContainer(source);
        }

        @Override
        public PassengerTypesContainer[] newArray(int size) {
            return new PassengerTypesContainer[size];
        }
    };

    /**
     * Reads selections first, then types, matching writeToParcel; swapping either side would hand
     * each CREATOR the other list's data.
     */
    protected PassengerTypesContainer(Parcel in) {
        passengerSelectionResultList = in.createTypedArrayList(PassengerSelectionResult.CREATOR);
        passengerTypeList = in.createTypedArrayList(PassengerType.CREATOR);
    }

    public PassengerTypesContainer() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker and is read back as null, not as an empty list.
        dest.writeTypedList(passengerSelectionResultList);
        dest.writeTypedList(passengerTypeList);
    }

    public List<PassengerSelectionResult> getPassengerSelectionResultList() {
        return passengerSelectionResultList;
    }

    /**
     * The setters store the caller's list itself, so later changes to that list show through the
     * getters.
     */
    public void setPassengerSelectionResultList(List<PassengerSelectionResult> passengerSelectionResultList) {
        this.passengerSelectionResultList = passengerSelectionResultList;
    }

    public List<PassengerType> getPassengerTypeList() {
        return passengerTypeList;
    }

    public void setPassengerTypeList(List<PassengerType> passengerTypeList) {
        this.passengerTypeList = passengerTypeList;
    }
}
