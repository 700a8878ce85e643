/*
 * Carries the additionalInfoAttributes object from a Gson-mapped flight messaging response, and
 * lets it move between Android components as a Parcelable. Its one field is written as a nested
 * Parcelable and read back the same way. If fields are added, writeToParcel and the Parcel
 * constructor must write and read them in the same order.
 */
package com.cynorix.mobile.android.booking.flightMessaging.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FlightMessagingResponseModel implements ProguardJsonMappable, Parcelable {

    @Expose
    @SerializedName("additionalInfoAttributes")
    private FlightMessagingAdditionalInfoModel flightMessagingAdditionalInfoModel;

    @Override
    public int describeContents() {
        return 0;
    }

    public FlightMessagingAdditionalInfoModel getFlightMessagingAdditionalInfoModel() {
        return flightMessagingAdditionalInfoModel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.flightMessagingAdditionalInfoModel, flags);
    }

    /**
     * Public no-argument constructor, separate from the Parcel constructor that CREATOR uses.
     */
    public FlightMessagingResponseModel() {

    }

    protected FlightMessagingResponseModel(Parcel in) {
        // Passes the nested model's class loader so readParcelable can build
        // FlightMessagingAdditionalInfoModel; a null written by writeParcelable reads back as
        // null.
        this.flightMessagingAdditionalInfoModel = in.readParcelable(FlightMessagingAdditionalInfoModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<FlightMessagingResponseModel> CREATOR = new Parcelable.Creator<FlightMessagingResponseModel>() {
        @Override
        public FlightMessagingResponseModel createFromParcel(Parcel source) {
            return new FlightMessagingResponseModel(source);
        }

        @Override
        public FlightMessagingResponseModel[] newArray(int size) {
            return new FlightMessagingResponseModel[size];
        }
    };

}
