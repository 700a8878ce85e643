package com.cynorix.mobile.android.booking.flightMessaging.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.booking.flightsearch.model.TextAttributeModel;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Content of a flight message modal (FlightMessagingViewModel): title, optional coloured header,
 * body header, property rows, links and the accept / cancel button titles.
 */
public class FlightMessagingInfoModel implements ProguardJsonMappable, Parcelable {

    @Expose
    private TextAttributeModel title;

    @Expose
    private FlightMessagingHeaderModel flightMessagingHeaderModel;

    @Expose
    private TextAttributeModel bodyHeader;

    @Expose
    private List<FlightMessagingPropertiesModel> properties;

    @Expose
    private List<FlightMessagingLinksModel> links;

    @Expose
    private TextAttributeModel acceptButtonTitle;

    @Expose
    private TextAttributeModel cancelButtonTitle;

    public FlightMessagingInfoModel() {
    }

    protected FlightMessagingInfoModel(Parcel in) {
        title = in.readParcelable(TextAttributeModel.class.getClassLoader());
        flightMessagingHeaderModel = in.readParcelable(FlightMessagingHeaderModel.class.getClassLoader());
        bodyHeader = in.readParcelable(TextAttributeModel.class.getClassLoader());
        properties = in.createTypedArrayList(FlightMessagingPropertiesModel.CREATOR);
        links = in.createTypedArrayList(FlightMessagingLinksModel.CREATOR);
        acceptButtonTitle = in.readParcelable(TextAttributeModel.class.getClassLoader());
        cancelButtonTitle = in.readParcelable(TextAttributeModel.class.getClassLoader());
    }

    public TextAttributeModel getTitle() {
        return title;
    }

    public FlightMessagingHeaderModel getFlightMessagingHeaderModel() {
        return flightMessagingHeaderModel;
    }

    public TextAttributeModel getBodyHeader() {
        return bodyHeader;
    }

    public List<FlightMessagingPropertiesModel> getProperties() {
        return properties;
    }

    public List<FlightMessagingLinksModel> getLinks() {
        return links;
    }

    public TextAttributeModel getAcceptButtonTitle() {
        return acceptButtonTitle;
    }

    public TextAttributeModel getCancelButtonTitle() {
        return cancelButtonTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Written in the order the Parcel constructor reads; null lists stay null. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(title, flags);
        dest.writeParcelable(flightMessagingHeaderModel, flags);
        dest.writeParcelable(bodyHeader, flags);
        dest.writeTypedList(properties);
        dest.writeTypedList(links);
        dest.writeParcelable(acceptButtonTitle, flags);
        dest.writeParcelable(cancelButtonTitle, flags);
    }

    public static final Creator<FlightMessagingInfoModel> CREATOR = new Creator<FlightMessagingInfoModel>() {
        @Override
        public FlightMessagingInfoModel createFromParcel(Parcel source) {
            return new FlightMessagingInfoModel(source);
        }

        @Override
        public FlightMessagingInfoModel[] newArray(int size) {
            return new FlightMessagingInfoModel[size];
        }
    };
}
