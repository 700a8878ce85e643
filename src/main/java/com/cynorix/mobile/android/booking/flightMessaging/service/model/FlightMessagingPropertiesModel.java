package com.cynorix.mobile.android.booking.flightMessaging.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * One property row of a flight message (FlightMessagingPropertiesViewModel): an image, a header
 * and a description.
 */
public class FlightMessagingPropertiesModel implements ProguardJsonMappable, Parcelable {

    @Expose
    private String propertyHeader;

    @Expose
    private String description;

    @Expose
    private FlightMessagingImageModel flightMessagingImageModel;

    public FlightMessagingPropertiesModel() {
    }

    protected FlightMessagingPropertiesModel(Parcel in) {
        propertyHeader = in.readString();
        description = in.readString();
        flightMessagingImageModel = in.readParcelable(FlightMessagingImageModel.class.getClassLoader());
    }

    public String getPropertyHeader() {
        return propertyHeader;
    }

    public String getDescription() {
        return description;
    }

    public FlightMessagingImageModel getFlightMessagingImageModel() {
        return flightMessagingImageModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(propertyHeader);
        dest.writeString(description);
        dest.writeParcelable(flightMessagingImageModel, flags);
    }

    public static final Creator<FlightMessagingPropertiesModel> CREATOR = new Creator<FlightMessagingPropertiesModel>() {
        @Override
        public FlightMessagingPropertiesModel createFromParcel(Parcel source) {
            return new FlightMessagingPropertiesModel(source);
        }

        @Override
        public FlightMessagingPropertiesModel[] newArray(int size) {
            return new FlightMessagingPropertiesModel[size];
        }
    };
}
