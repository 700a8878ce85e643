/*
 * Describes one bag fee as returned by the purchase response: a numeric amount and its display
 * string, an optional code, and, when discounted, the original amount and its formatted form. Gson
 * fills it from JSON, and Parcel support lets it ride inside BaggageModel. The constructor and
 * writeToParcel share a fixed field order that differs from declaration order.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class BagPrice implements Parcelable, ProguardJsonMappable
{
    public static final  Creator<BagPrice> CREATOR = new Creator<BagPrice>()
    {
        @Override
        public BagPrice createFromParcel(Parcel in)
        {
            return new BagPrice(in);
        }

        @Override
        public BagPrice[] newArray(int size)
        {
            return new BagPrice[size];
        }
    };

    @Expose
    private String formattedAmount;
    /**
     * The JSON key is discountedPrice, without the "is" prefix the field carries.
     */
    @SuppressWarnings("WeakerAccess")
    @Expose
    @SerializedName("discountedPrice")
    private boolean isDiscountedPrice;
    @Expose
    @Nullable
    private String formattedOriginalAmount;
    @Expose
    private double originalAmount;
    @Nullable
    @Expose private String code;
    @Expose private double amount;

    /**
     * Order is formattedAmount, code, amount, discount flag, formattedOriginalAmount,
     * originalAmount. It must match writeToParcel or the doubles and strings read the wrong bytes.
     */
    private BagPrice(Parcel in)
    {
        formattedAmount = in.readString();
        code = in.readString();
        amount = in.readDouble();
        // Only the value 1 reads as true. writeToParcel writes only 1 or 0, so the two agree.
        isDiscountedPrice = in.readInt() == 1;
        formattedOriginalAmount = in.readString();
        originalAmount = in.readDouble();
    }

    public boolean isDiscountedPrice()
    {
        return isDiscountedPrice;
    }

    public String getFormattedAmount()
    {
        return formattedAmount;
    }

    @Nullable
    public String getFormattedOriginalAmount()
    {
        return formattedOriginalAmount;
    }

    public double getOriginalAmount()
    {
        return originalAmount;
    }

    @Nullable
    public String getCode()
    {
        return code;
    }

    public double getAmount()
    {
        return amount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(formattedAmount);
        dest.writeString(code);
        dest.writeDouble(amount);
        dest.writeInt(isDiscountedPrice ? 1 : 0);
        dest.writeString(formattedOriginalAmount);
        dest.writeDouble(originalAmount);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }
}
