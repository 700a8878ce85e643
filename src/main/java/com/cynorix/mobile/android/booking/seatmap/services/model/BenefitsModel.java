package com.cynorix.mobile.android.booking.seatmap.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * One benefit line of a seat brand, shown as a bullet in the seat product dialog.
 */
public class BenefitsModel implements Parcelable {

    @Expose
    private String description;

    public BenefitsModel() {
    }

    protected BenefitsModel(Parcel in) {
        description = in.readString();
    }

    public String getDescription() {
        return description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BenefitsModel> CREATOR = new Creator<BenefitsModel>() {
        @Override
        public BenefitsModel createFromParcel(Parcel in) {
            return new BenefitsModel(in);
        }

        @Override
        public BenefitsModel[] newArray(int size) {
            return new BenefitsModel[size];
        }
    };
}
