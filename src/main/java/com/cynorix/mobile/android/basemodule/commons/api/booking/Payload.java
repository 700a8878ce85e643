package com.cynorix.mobile.android.basemodule.commons.api.booking;

import com.google.gson.annotations.Expose;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;

import java.util.List;

/**
 * The body that a booking link carries, as the services send it; the seat map request is built from it.
 */
public class Payload implements Parcelable, ProguardJsonMappable {
    @Expose
    private String pageID;
    @Expose
    private String appID;
    @Expose
    private String deviceType;
    @Expose
    private String cartId;
    @Expose
    private String channelID;
    @Expose
    private String currencyCode;
    @Expose
    private String customerRefId;
    @Expose
    private List<String> disableList;
    @Expose
    private String flightIndex;
    @Expose
    private String numberOfPassengers;
    @Expose
    private String triggerSourceId;
    @Expose
    private List<FlightLegPayloadModel> flightList;

    public Payload() {
    }

    protected Payload(Parcel in) {
        pageID = in.readString();
        appID = in.readString();
        deviceType = in.readString();
        cartId = in.readString();
        channelID = in.readString();
        currencyCode = in.readString();
        customerRefId = in.readString();
        disableList = in.createStringArrayList();
        flightIndex = in.readString();
        numberOfPassengers = in.readString();
        triggerSourceId = in.readString();
        flightList = in.createTypedArrayList(FlightLegPayloadModel.CREATOR);
    }

    public String getPageID() {
        return pageID;
    }

    public String getAppID() {
        return appID;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getCartId() {
        return cartId;
    }

    public String getChannelID() {
        return channelID;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCustomerRefId() {
        return customerRefId;
    }

    public List<String> getDisableList() {
        return disableList;
    }

    public String getFlightIndex() {
        return flightIndex;
    }

    public String getNumberOfPassengers() {
        return numberOfPassengers;
    }

    public String getTriggerSourceId() {
        return triggerSourceId;
    }

    public List<FlightLegPayloadModel> getFlightList() {
        return flightList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageID);
        dest.writeString(appID);
        dest.writeString(deviceType);
        dest.writeString(cartId);
        dest.writeString(channelID);
        dest.writeString(currencyCode);
        dest.writeString(customerRefId);
        dest.writeStringList(disableList);
        dest.writeString(flightIndex);
        dest.writeString(numberOfPassengers);
        dest.writeString(triggerSourceId);
        dest.writeTypedList(flightList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Payload> CREATOR = new Creator<Payload>() {
        @Override
        public Payload createFromParcel(Parcel in) {
            return new Payload(in);
        }

        @Override
        public Payload[] newArray(int size) {
            return new Payload[size];
        }
    };
}
