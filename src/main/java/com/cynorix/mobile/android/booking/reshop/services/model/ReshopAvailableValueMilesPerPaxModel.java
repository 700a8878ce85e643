/*
 * Wraps a single mile count so it can be parsed from a nested JSON object and carried in a Parcel.
 * Gson and Jackson both map the JSON key mileCnt to the one field.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.codehaus.jackson.annotate.JsonProperty;

public class ReshopAvailableValueMilesPerPaxModel implements Parcelable, ProguardJsonMappable {

    /**
     * Both mappers read the key mileCnt into this field, so a missing key leaves it at 0.0.
     */
    @Expose
    @SerializedName("mileCnt")
    @JsonProperty("mileCnt")
    private double mileCounter;

    public ReshopAvailableValueMilesPerPaxModel() {
    }

    /**
     * Reads the single double that writeToParcel writes, so the two must stay in step.
     */
    public ReshopAvailableValueMilesPerPaxModel(Parcel in) {
        mileCounter = in.readDouble();
    }

    public double getMileCounter() {
        return mileCounter;
    }

    /**
     * A double written here reads back exactly, including fractional mile values.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(mileCounter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ReshopAvailableValueMilesPerPaxModel> CREATOR
            = new Parcelable.Creator<ReshopAvailableValueMilesPerPaxModel>() {
        public ReshopAvailableValueMilesPerPaxModel createFromParcel(Parcel in) {
            return new ReshopAvailableValueMilesPerPaxModel(in);
        }

        public ReshopAvailableValueMilesPerPaxModel[] newArray(int size) {
            return new ReshopAvailableValueMilesPerPaxModel[size];
        }
    };
}
