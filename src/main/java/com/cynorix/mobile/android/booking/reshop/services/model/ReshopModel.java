/*
 * Top-level reshop response model combining eligibility, display content, input-control flags and
 * one credit-section flag, read from JSON and parcelled for passing between components. The three
 * nested objects are written as parcelables and the flag as an int, in one order shared by the
 * private constructor and writeToParcel. Only getters exist, so the contents come from
 * deserialization or a parcel.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReshopModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private ReshopEligibilityModel eligibility;
    @Expose
    private ReshopContentModel contents;
    @Expose
    private ReshopInputIndicatorsModel inputControls;
    /**
     * Filled from the JSON key showECreditInd.
     */
    @Expose
    @SerializedName("showECreditInd")
    private boolean creditSectionVisible;

    public ReshopModel() {

    }

    /**
     * Private, so only CREATOR uses it. Each nested object is read with its own class loader in
     * the order written, and any object written as null comes back null. The last int gives true
     * only when it is 1.
     */
    private ReshopModel(Parcel parcel) {
        this.eligibility = parcel.readParcelable(ReshopEligibilityModel.class.getClassLoader());
        this.contents = parcel.readParcelable(ReshopContentModel.class.getClassLoader());
        this.inputControls = parcel.readParcelable(ReshopInputIndicatorsModel.class
                .getClassLoader());
        creditSectionVisible = parcel.readInt() == 1;
    }

    public ReshopEligibilityModel getEligibility() {
        return eligibility;
    }

    public ReshopContentModel getContent() {
        return contents;
    }

    public ReshopInputIndicatorsModel getInputControls() {
        return inputControls;
    }

    public boolean isCreditSectionVisible() {
        return creditSectionVisible;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.eligibility, flags);
        dest.writeParcelable(this.contents, flags);
        dest.writeParcelable(this.inputControls, flags);
        dest.writeInt(this.creditSectionVisible ? 1 : 0);
    }

    public static final Creator<ReshopModel> CREATOR = new Creator<ReshopModel>() {
        @Override
        public ReshopModel createFromParcel(Parcel source) {
            return new ReshopModel(source);
        }

        @Override
        public ReshopModel[] newArray(int size) {
            return new ReshopModel[size];
        }
    };
}
