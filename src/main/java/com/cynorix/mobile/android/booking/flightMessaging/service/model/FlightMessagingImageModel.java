package com.cynorix.mobile.android.booking.flightMessaging.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * Image of a flight message's header or property row: a path that the view models resolve
 * against the content server (ListUtils.resolveUrl).
 */
public class FlightMessagingImageModel implements ProguardJsonMappable, Parcelable {

    @Expose
    private String imageUrl;

    public FlightMessagingImageModel() {
    }

    protected FlightMessagingImageModel(Parcel in) {
        imageUrl = in.readString();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
    }

    public static final Creator<FlightMessagingImageModel> CREATOR = new Creator<FlightMessagingImageModel>() {
        @Override
        public FlightMessagingImageModel createFromParcel(Parcel source) {
            return new FlightMessagingImageModel(source);
        }

        @Override
        public FlightMessagingImageModel[] newArray(int size) {
            return new FlightMessagingImageModel[size];
        }
    };
}
