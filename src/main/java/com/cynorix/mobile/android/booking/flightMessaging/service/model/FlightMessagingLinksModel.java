package com.cynorix.mobile.android.booking.flightMessaging.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * One link row of a flight message (FlightMessagingLinksViewModel): its title and URL.
 */
public class FlightMessagingLinksModel implements ProguardJsonMappable, Parcelable {

    @Expose
    private String title;

    @Expose
    private String url;

    public FlightMessagingLinksModel() {
    }

    protected FlightMessagingLinksModel(Parcel in) {
        title = in.readString();
        url = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(url);
    }

    public static final Creator<FlightMessagingLinksModel> CREATOR = new Creator<FlightMessagingLinksModel>() {
        @Override
        public FlightMessagingLinksModel createFromParcel(Parcel source) {
            return new FlightMessagingLinksModel(source);
        }

        @Override
        public FlightMessagingLinksModel[] newArray(int size) {
            return new FlightMessagingLinksModel[size];
        }
    };
}
