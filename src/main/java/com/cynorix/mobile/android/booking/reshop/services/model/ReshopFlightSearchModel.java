/*
 * Carries the flight-search screen data: the ReshopScreenModel fields plus an additionalData
 * object. Gson reads it from JSON, and it is parceled with the superclass part before the nested
 * data.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReshopFlightSearchModel extends ReshopScreenModel implements Parcelable, ProguardJsonMappable {

    @Expose
    @SerializedName("additionalData")
    private ReshopAdditionalDataModel additionalData;

    public ReshopFlightSearchModel() {
    }

    /**
     * The parcel constructor is private, so outside this class a parcel becomes an object only
     * through CREATOR. super(in) must run first to consume the superclass fields in the order
     * writeToParcel writes them.
     */
    private ReshopFlightSearchModel(Parcel in) {
        super(in);
        this.additionalData = in.readParcelable(ReshopAdditionalDataModel.class.getClassLoader());
    }

    public static final Creator<ReshopFlightSearchModel> CREATOR = new Creator<ReshopFlightSearchModel>() {
        @Override
        public ReshopFlightSearchModel createFromParcel(Parcel in) {
            return new ReshopFlightSearchModel(in);
        }

        @Override
        public ReshopFlightSearchModel[] newArray(int size) {
            return new ReshopFlightSearchModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        dest.writeParcelable(additionalData, flags);
    }

    public ReshopAdditionalDataModel getAdditionalData() {
        return additionalData;
    }
}
