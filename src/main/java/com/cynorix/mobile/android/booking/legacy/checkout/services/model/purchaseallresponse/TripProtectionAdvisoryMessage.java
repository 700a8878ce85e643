package com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * One advisory sent with a purchase whose trip protection could not be bought: its title, the
 * text for the app and the label of the button that closes it.
 */
public class TripProtectionAdvisoryMessage implements Parcelable, ProguardJsonMappable {

    @Expose
    private String title;
    @Expose
    private String mobileMessage;
    @Expose
    private String acceptButtonLabel;

    protected TripProtectionAdvisoryMessage(Parcel in) {
        title = in.readString();
        mobileMessage = in.readString();
        acceptButtonLabel = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getMobileMessage() {
        return mobileMessage;
    }

    public String getAcceptButtonLabel() {
        return acceptButtonLabel;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(mobileMessage);
        dest.writeString(acceptButtonLabel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TripProtectionAdvisoryMessage> CREATOR = new Creator<TripProtectionAdvisoryMessage>() {
        @Override
        public TripProtectionAdvisoryMessage createFromParcel(Parcel in) {
            return new TripProtectionAdvisoryMessage(in);
        }

        @Override
        public TripProtectionAdvisoryMessage[] newArray(int size) {
            return new TripProtectionAdvisoryMessage[size];
        }
    };
}
