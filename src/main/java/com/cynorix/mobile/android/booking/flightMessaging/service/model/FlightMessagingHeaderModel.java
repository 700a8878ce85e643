package com.cynorix.mobile.android.booking.flightMessaging.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.flightsearch.model.TextAttributeModel;
import com.google.gson.annotations.Expose;

/**
 * Coloured header band of a flight message: its text, an optional image and the foreground and
 * background colours as hex strings (FlightMessagingViewModel parses them).
 */
public class FlightMessagingHeaderModel implements ProguardJsonMappable, Parcelable {

    @Expose
    private TextAttributeModel headerText;

    @Expose
    private String foregroundColor;

    @Expose
    private String backgroundColor;

    @Expose
    private FlightMessagingImageModel flightMessagingImageModel;

    public FlightMessagingHeaderModel() {
    }

    protected FlightMessagingHeaderModel(Parcel in) {
        headerText = in.readParcelable(TextAttributeModel.class.getClassLoader());
        foregroundColor = in.readString();
        backgroundColor = in.readString();
        flightMessagingImageModel = in.readParcelable(FlightMessagingImageModel.class.getClassLoader());
    }

    public TextAttributeModel getHeaderText() {
        return headerText;
    }

    public String getForegroundColor() {
        return foregroundColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public FlightMessagingImageModel getFlightMessagingImageModel() {
        return flightMessagingImageModel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written in the order the Parcel constructor reads. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(headerText, flags);
        dest.writeString(foregroundColor);
        dest.writeString(backgroundColor);
        dest.writeParcelable(flightMessagingImageModel, flags);
    }

    public static final Creator<FlightMessagingHeaderModel> CREATOR = new Creator<FlightMessagingHeaderModel>() {
        @Override
        public FlightMessagingHeaderModel createFromParcel(Parcel source) {
            return new FlightMessagingHeaderModel(source);
        }

        @Override
        public FlightMessagingHeaderModel[] newArray(int size) {
            return new FlightMessagingHeaderModel[size];
        }
    };
}
