/*
 * Holds only the formatted original miles amount for a bag, which may be null. Gson fills it from
 * JSON, and the single string is the whole Parcel payload.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import javax.annotation.Nullable;

public class BagPriceMiles implements Parcelable, ProguardJsonMappable
{
    public static final  Creator<BagPriceMiles> CREATOR = new Creator<BagPriceMiles>()
    {
        @Override
        public BagPriceMiles createFromParcel(Parcel in)
        {
            return new BagPriceMiles(in);
        }

        @Override
        public BagPriceMiles[] newArray(int size)
        {
            return new BagPriceMiles[size];
        }
    };

    @Expose
    @Nullable
    private String formattedOriginalAmount;

    /**
     * Reads the single string written by writeToParcel. A null written there comes back as null.
     */
    private BagPriceMiles(Parcel in)
    {
        formattedOriginalAmount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(formattedOriginalAmount);
    }

    @Nullable
    public String getFormattedOriginalAmount()
    {
        return formattedOriginalAmount;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
