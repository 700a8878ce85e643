/*
 * Holds the per-trip seat list inside a seat item. Gson maps it from the key tripSeat, and it is
 * parcelled as one typed list of TripSeatModel.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SeatsModel implements Parcelable, ProguardJsonMappable {

    @Expose
    @SerializedName("tripSeat")
    private List<TripSeatModel> tripSeatModelList;

    /**
     * Package-private no-arg constructor for Gson and for code in this package.
     */
    SeatsModel() {
        //Leave empty
    }

    private SeatsModel(Parcel in) {
        // TripSeatModel.CREATOR rebuilds the elements that writeTypedList wrote. A list written as
        // null reads back as null, and an empty list reads back as empty.
        tripSeatModelList = in.createTypedArrayList(TripSeatModel.CREATOR);
    }

    public static final Creator<SeatsModel> CREATOR = new Creator<SeatsModel>() {
        @Override
        public SeatsModel createFromParcel(Parcel in) {
            return new SeatsModel(in);
        }

        @Override
        public SeatsModel[] newArray(int size) {
            return new SeatsModel[size];
        }
    };

    public List<TripSeatModel> getTripSeatModelList() {
        return tripSeatModelList;
    }

    public void setTripSeatModelList(List<TripSeatModel> tripSeatModelList) {
        this.tripSeatModelList = tripSeatModelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(tripSeatModelList);
    }
}
