package com.cynorix.mobile.android.booking.seatmap.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * The advisory of one seat ineligibility reason code (or of bulkhead seats): its title and text.
 */
public class IneligibilityReasonModel implements Parcelable {

    @Expose
    private String title;
    @Expose
    private String longDescription;

    public IneligibilityReasonModel() {
    }

    protected IneligibilityReasonModel(Parcel in) {
        title = in.readString();
        longDescription = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getLongDescription() {
        return longDescription;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(longDescription);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<IneligibilityReasonModel> CREATOR = new Creator<IneligibilityReasonModel>() {
        @Override
        public IneligibilityReasonModel createFromParcel(Parcel in) {
            return new IneligibilityReasonModel(in);
        }

        @Override
        public IneligibilityReasonModel[] newArray(int size) {
            return new IneligibilityReasonModel[size];
        }
    };
}
