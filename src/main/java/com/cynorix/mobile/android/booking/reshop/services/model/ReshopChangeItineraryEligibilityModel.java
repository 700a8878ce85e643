/*
 * Holds whether an itinerary may be changed and the text describing that result, mapped from the
 * JSON keys eligibilityDesc and eligibility. It is parceled as the description first, then the
 * flag.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReshopChangeItineraryEligibilityModel implements Parcelable, ProguardJsonMappable {
    @Expose
    @SerializedName("eligibilityDesc")
    private String eligibilityDescription;
    /**
     * Stays false when the JSON has no eligibility key, because Gson leaves a missing primitive
     * field at its default.
     */
    @Expose
    @SerializedName("eligibility")
    private boolean eligible;

    public ReshopChangeItineraryEligibilityModel() {
    }

    public ReshopChangeItineraryEligibilityModel(Parcel in) {
        eligibilityDescription = in.readString();
        // The flag travels as an int: 1 reads back as true, and any other value, including the 0
        // written for false, reads back as false.
        eligible = in.readInt() == 1 ? true : false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the parcel constructor: the string first, then the int
        // encoding of eligible.
        dest.writeString(eligibilityDescription);
        dest.writeInt(eligible ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReshopChangeItineraryEligibilityModel> CREATOR = new Creator<ReshopChangeItineraryEligibilityModel>() {
        @Override
        public ReshopChangeItineraryEligibilityModel createFromParcel(Parcel in) {
            return new ReshopChangeItineraryEligibilityModel(in);
        }

        @Override
        public ReshopChangeItineraryEligibilityModel[] newArray(int size) {
            return new ReshopChangeItineraryEligibilityModel[size];
        }
    };

    public String getEligibilityDescription() {
        return eligibilityDescription;
    }

    public void setEligibilityDescription(String eligibilityDescription) {
        this.eligibilityDescription = eligibilityDescription;
    }

    public boolean isEligible() {
        return eligible;
    }

    public void setEligible(boolean eligible) {
        this.eligible = eligible;
    }
}
