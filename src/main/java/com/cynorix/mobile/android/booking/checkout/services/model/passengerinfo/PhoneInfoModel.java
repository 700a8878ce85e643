/*
 * Holds a phone entry as four strings (country code, area code, number and device type) that Gson
 * fills from JSON and that pass through a Parcel in that same order.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class PhoneInfoModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private String countryCode;

    @Expose
    private String areaCode;

    @Expose
    private String phoneNumber;

    @Expose
    private String deviceType;

    public PhoneInfoModel(){

    }

    /**
     * Reads the four strings in the order writeToParcel writes them. Null strings survive the
     * round trip as null.
     */
    public PhoneInfoModel(Parcel in){
        countryCode = in.readString();
        areaCode = in.readString();
        phoneNumber = in.readString();
        deviceType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCode);
        dest.writeString(areaCode);
        dest.writeString(phoneNumber);
        dest.writeString(deviceType);
    }

    /**
     * Rebuilds instances through the Parcel constructor. newArray only allocates a sized array for
     * the framework to fill.
     */
    public static final Creator<PhoneInfoModel> CREATOR = new Creator<PhoneInfoModel>() {
        @Override
        public PhoneInfoModel createFromParcel(Parcel in) {
            return new PhoneInfoModel(in);
        }

        @Override
        public PhoneInfoModel[] newArray(int size) {
            return new PhoneInfoModel[size];
        }
    };

    public String getCountryCode() {
        return countryCode;
    }

    /**
     * There is no setter, so areaCode is set only from JSON or from a Parcel.
     */
    public String getAreaCode() {
        return areaCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
