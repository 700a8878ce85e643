/*
 * Holds the strings for a change-flight view: button text, flight labels, a refundable-flight info
 * link and an advisory message. They are parsed from JSON and can be passed as a Parcelable. The
 * link is kept as a plain string and is not checked. The Parcel constructor and writeToParcel
 * handle all five strings in one shared order.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReshopChangeFlightDataModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private String buttonText;
    @Expose
    private String flightLabel;
    @Expose
    private String refundableFlightLabel;
    @Expose
    private String refundableFlightInfoUrl;
    /**
     * The JSON key advisoryLabel fills this field; renaming the Java field does not change the key
     * it is read from.
     */
    @Expose
    @SerializedName("advisoryLabel")
    private String reShopAdvisoryMessage;

    public ReshopChangeFlightDataModel() {
    }

    /**
     * Reads the five strings in the order writeToParcel writes them; any mismatch shifts each
     * later value into the wrong field.
     */
    public ReshopChangeFlightDataModel(Parcel in) {
        buttonText = in.readString();
        flightLabel = in.readString();
        refundableFlightLabel = in.readString();
        refundableFlightInfoUrl = in.readString();
        reShopAdvisoryMessage = in.readString();
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getFlightLabel() {
        return flightLabel;
    }

    public String getRefundableFlightLabel() {
        return refundableFlightLabel;
    }

    /**
     * buttonText is the only field with a setter, so it is the only value callers can replace
     * after parsing.
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public String getRefundableFlightInfoUrl() {
        return refundableFlightInfoUrl;
    }

    public String getReShopAdvisoryMessage() {
        return reShopAdvisoryMessage;
    }

    /**
     * The write order must match the Parcel constructor; adding a field means adding it at the
     * same position in both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(buttonText);
        parcel.writeString(flightLabel);
        parcel.writeString(refundableFlightLabel);
        parcel.writeString(refundableFlightInfoUrl);
        parcel.writeString(reShopAdvisoryMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances and typed arrays from a Parcel by delegating to the Parcel constructor.
     */
    public static final Creator<ReshopChangeFlightDataModel> CREATOR = new Creator<ReshopChangeFlightDataModel>() {
        @Override
        public ReshopChangeFlightDataModel createFromParcel(Parcel in) {
            return new ReshopChangeFlightDataModel(in);
        }

        @Override
        public ReshopChangeFlightDataModel[] newArray(int size) {
            return new ReshopChangeFlightDataModel[size];
        }
    };
}
