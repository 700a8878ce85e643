/*
 * Wraps one error message string from the baggage part of a purchase response. Gson fills it from
 * JSON, and the single string is its whole Parcel payload.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class BaggageResponseError implements Parcelable, ProguardJsonMappable
{
    public static final  Creator<BaggageResponseError> CREATOR = new Creator<BaggageResponseError>()
    {
        @Override
        public BaggageResponseError createFromParcel(Parcel in)
        {
            return new BaggageResponseError(in);
        }

        @Override
        public BaggageResponseError[] newArray(int size)
        {
            return new BaggageResponseError[size];
        }
    };

    @Expose
    private String errorMessage;

    /**
     * Reads the one string writeToParcel writes, null included.
     */
    private BaggageResponseError(Parcel in)
    {
        errorMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(errorMessage);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
