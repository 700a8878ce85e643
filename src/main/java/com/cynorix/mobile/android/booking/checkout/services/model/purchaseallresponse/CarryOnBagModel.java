/*
 * Holds one carry-on bag entry, a currency code and a total price, both kept as strings. Gson
 * fills it from JSON, and the Parcel constructor and writeToParcel move the two strings in one
 * fixed order.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CarryOnBagModel implements Parcelable, ProguardJsonMappable
{
    @Expose
    private String totalPrice;
    /**
     * The JSON field named key supplies the currency code.
     */
    @SerializedName("key")
    @Expose
    private String currencyCode;

    /**
     * The currency code is read first and the total price second, the reverse of declaration order
     * but matching writeToParcel.
     */
    private CarryOnBagModel(Parcel in)
    {
        currencyCode = in.readString();
        totalPrice = in.readString();
    }

    public static final Creator<CarryOnBagModel> CREATOR = new Creator<CarryOnBagModel>()
    {
        @Override
        public CarryOnBagModel createFromParcel(Parcel in)
        {
            return new CarryOnBagModel(in);
        }

        @Override
        public CarryOnBagModel[] newArray(int size)
        {
            return new CarryOnBagModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(currencyCode);
        dest.writeString(totalPrice);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getCurrencyCode()
    {
        return currencyCode;
    }

    public String getTotalPrice()
    {
        return totalPrice;
    }
}
