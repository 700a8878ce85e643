package com.cynorix.mobile.android.booking.legacy.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The notice sent with a purchase when only some of the chosen seats could be assigned: a title
 * and a message, shown in a dialog on the confirmation screen.
 */
public class PartialSeatAdvisoryMessage implements Parcelable, ProguardJsonMappable {

    @Expose
    private String title;
    @Expose
    private String message;

    protected PartialSeatAdvisoryMessage(Parcel in) {
        title = in.readString();
        message = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PartialSeatAdvisoryMessage> CREATOR = new Creator<PartialSeatAdvisoryMessage>() {
        @Override
        public PartialSeatAdvisoryMessage createFromParcel(Parcel in) {
            return new PartialSeatAdvisoryMessage(in);
        }

        @Override
        public PartialSeatAdvisoryMessage[] newArray(int size) {
            return new PartialSeatAdvisoryMessage[size];
        }
    };
}
