/*
 * Holds an error returned by checkout as three strings: status, message and key. Gson fills it
 * from JSON, the Parcel constructor and writeToParcel move the strings in declaration order, and
 * the getters expose each value unchanged.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class CheckoutErrorInfo implements Parcelable, ProguardJsonMappable {

    @Expose private String status;
    @Expose private String message;
    @Expose private String key;

    public static final Creator<CheckoutErrorInfo> CREATOR = new Creator<CheckoutErrorInfo>() {
        @Override
        public CheckoutErrorInfo createFromParcel(Parcel in) {
            return new CheckoutErrorInfo(in);
        }

        @Override
        public CheckoutErrorInfo[] newArray(int size) {
            return new CheckoutErrorInfo[size];
        }
    };

    /**
     * Private, so only Gson or CREATOR creates instances. Any of the three strings may be null.
     */
    private CheckoutErrorInfo(Parcel in) {
        status = in.readString();
        message = in.readString();
        key = in.readString();
    }

    /**
     * Writes in the same order the constructor reads: status, message, then key.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(status);
        parcel.writeString(message);
        parcel.writeString(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getKey() {
        return key;
    }

}
