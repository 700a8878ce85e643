package com.cynorix.mobile.android.receipts.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * An amount of money (or miles) on a receipt, read from JSON by Gson.
 */
public class Amount implements ProguardJsonMappable, Parcelable
{
    @Expose
    private double amount;

    @Expose
    private String currencyCode;

    @Expose
    private String currencySymbol;

    public double getAmount()
    {
        return amount;
    }

    public String getCurrencyCode()
    {
        return currencyCode;
    }

    public String getCurrencySymbol()
    {
        return currencySymbol;
    }

    /**
     * The amount with grouping: whole numbers for miles, two decimals otherwise. No symbol; callers
     * show getCurrencySymbol beside it.
     */
    public String format()
    {
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        int digits = "miles".equalsIgnoreCase(currencyCode) ? 0 : 2;
        numberFormat.setMinimumFractionDigits(digits);
        numberFormat.setMaximumFractionDigits(digits);
        return numberFormat.format(amount);
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        out.writeDouble(amount);
        out.writeString(currencyCode);
        out.writeString(currencySymbol);
    }

    public static final Parcelable.Creator<Amount> CREATOR = new Parcelable.Creator<Amount>()
    {
        public Amount createFromParcel(Parcel in)
        {
            return new Amount(in);
        }

        public Amount[] newArray(int size)
        {
            return new Amount[size];
        }
    };

    protected Amount(Parcel in)
    {
        this.amount = in.readDouble();
        this.currencyCode = in.readString();
        this.currencySymbol = in.readString();
    }
}
