/*
 * Carries the change-flights screen data: the ReshopScreenModel fields plus one nested
 * additionalData object. Gson fills it from JSON, and it is passed between Android components as a
 * Parcelable. Parceling writes the superclass part first and this class's field after it, and the
 * parcel constructor reads them back in that same order.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class ReshopChangeFlightModel extends ReshopScreenModel implements Parcelable, ProguardJsonMappable {
    @Expose
    private ReshopChangeFlightDataModel additionalData;

    public ReshopChangeFlightModel() {
    }

    public ReshopChangeFlightModel(Parcel parcel) {
        super(parcel);
        // This read must come after super(parcel) so the read position lines up with
        // writeToParcel, which writes the superclass fields before additionalData. If null was
        // written here, it reads back as null.
        additionalData = parcel.readParcelable(ReshopChangeFlightModel.class.getClassLoader());
    }

    public static final Creator<ReshopChangeFlightModel> CREATOR = new Creator<ReshopChangeFlightModel>() {
        @Override
        public ReshopChangeFlightModel createFromParcel(Parcel in) {
            return new ReshopChangeFlightModel(in);
        }

        @Override
        public ReshopChangeFlightModel[] newArray(int size) {
            return new ReshopChangeFlightModel[size];
        }
    };

    public ReshopChangeFlightDataModel getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(ReshopChangeFlightDataModel additionalData) {
        this.additionalData = additionalData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest,flags);
        dest.writeParcelable(additionalData, flags);
    }
}
