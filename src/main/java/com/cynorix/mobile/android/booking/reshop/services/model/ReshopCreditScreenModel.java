/*
 * Carries the e-credit screen data: the ReshopScreenModel fields plus an additionalData object,
 * held here as eCreditDataModel. Gson reads it from JSON, and it is parceled with the superclass
 * part first, then the nested data.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReshopCreditScreenModel extends ReshopScreenModel implements  Parcelable, ProguardJsonMappable {

    @Expose
    @SerializedName("additionalData")
    private ReshopEcreditDataModel eCreditDataModel;

    public ReshopCreditScreenModel() {
    }

    /**
     * The superclass must consume its share of the parcel before the nested model is read,
     * matching the order in writeToParcel.
     */
    public ReshopCreditScreenModel(Parcel in) {
        super(in);
        eCreditDataModel = in.readParcelable(ReshopEcreditDataModel.class.getClassLoader());
    }

    public static final Creator<ReshopCreditScreenModel> CREATOR = new Creator<ReshopCreditScreenModel>() {
        @Override
        public ReshopCreditScreenModel createFromParcel(Parcel in) {
            return new ReshopCreditScreenModel(in);
        }

        @Override
        public ReshopCreditScreenModel[] newArray(int size) {
            return new ReshopCreditScreenModel[size];
        }
    };

    /**
     * Only a getter exists, so this value is set only from JSON or from a parcel.
     */
    public ReshopEcreditDataModel geteCreditDataModel() {
        return eCreditDataModel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        dest.writeParcelable(eCreditDataModel, flags);
    }

}
