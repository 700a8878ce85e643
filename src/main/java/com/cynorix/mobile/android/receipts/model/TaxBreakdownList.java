package com.cynorix.mobile.android.receipts.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * One tax of a fare: what it is and how much.
 */
public class TaxBreakdownList implements ProguardJsonMappable, Parcelable
{
    @Expose
    public String amountType;

    @Expose
    private Amount taxAmount;

    public Amount getTaxAmount()
    {
        return taxAmount;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(amountType);
        out.writeParcelable(taxAmount, flags);
    }

    public static final Parcelable.Creator<TaxBreakdownList> CREATOR = new Parcelable.Creator<TaxBreakdownList>()
    {
        public TaxBreakdownList createFromParcel(Parcel in)
        {
            return new TaxBreakdownList(in);
        }

        public TaxBreakdownList[] newArray(int size)
        {
            return new TaxBreakdownList[size];
        }
    };

    protected TaxBreakdownList(Parcel in)
    {
        this.amountType = in.readString();
        this.taxAmount = in.readParcelable(Amount.class.getClassLoader());
    }
}
