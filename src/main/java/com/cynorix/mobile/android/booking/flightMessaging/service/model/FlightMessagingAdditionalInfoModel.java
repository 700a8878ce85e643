package com.cynorix.mobile.android.booking.flightMessaging.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The "additionalInfoAttributes" of a flight messaging answer: the message to show before a fare
 * can be selected. FlightSearchResultsPresenter opens the messaging screen only when it is present.
 */
public class FlightMessagingAdditionalInfoModel implements ProguardJsonMappable, Parcelable {

    @Expose
    private FlightMessagingInfoModel flightMessagingInfoModel;

    public FlightMessagingAdditionalInfoModel() {
    }

    protected FlightMessagingAdditionalInfoModel(Parcel in) {
        flightMessagingInfoModel = in.readParcelable(FlightMessagingInfoModel.class.getClassLoader());
    }

    public FlightMessagingInfoModel getFlightMessagingInfoModel() {
        return flightMessagingInfoModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(flightMessagingInfoModel, flags);
    }

    public static final Creator<FlightMessagingAdditionalInfoModel> CREATOR = new Creator<FlightMessagingAdditionalInfoModel>() {
        @Override
        public FlightMessagingAdditionalInfoModel createFromParcel(Parcel source) {
            return new FlightMessagingAdditionalInfoModel(source);
        }

        @Override
        public FlightMessagingAdditionalInfoModel[] newArray(int size) {
            return new FlightMessagingAdditionalInfoModel[size];
        }
    };
}
