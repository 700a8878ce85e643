/*
 * Wraps a single email address string so that Gson can map it from JSON, callers can set it, and
 * it can be passed in a parcel.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class EmailAddressModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private String emailAddress;

    public EmailAddressModel(){

    }

    /**
     * An address written as null by writeString reads back as null, not as an empty string.
     */
    public EmailAddressModel(Parcel in) {
        emailAddress = in.readString();
    }

    public static final Creator<EmailAddressModel> CREATOR = new Creator<EmailAddressModel>() {
        @Override
        public EmailAddressModel createFromParcel(Parcel in) {
            return new EmailAddressModel(in);
        }

        @Override
        public EmailAddressModel[] newArray(int size) {
            return new EmailAddressModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(emailAddress);
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * A null value is accepted here and is written to the parcel as null.
     */
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }
}
