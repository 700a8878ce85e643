/*
 * Holds the base rate, tax and grand total of a charge as Amount values. The grand total comes
 * from the JSON key "total". Each formatted getter calls format on its Amount, so it throws
 * NullPointerException when that field was never set. Parcel writes and reads run in the same
 * order: base, tax, total.
 */
package com.cynorix.mobile.android.receipts.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Total implements ProguardJsonMappable, Parcelable
{
    @Expose
    private Amount baseRate;
    @Expose
    private Amount tax;
    @Expose
    @SerializedName("total")
    private Amount amount;

    public Total(Amount baseRate, Amount tax, Amount amount)
    {
        this.baseRate = baseRate;
        this.tax = tax;
        this.amount = amount;
    }

    /**
     * This needs baseRate to be non-null; a JSON payload without baseRate leaves it null.
     */
    public String getFormattedBaseAmount()
    {
        return baseRate.format();
    }

    public String getFormattedTaxAmount()
    {
        return tax.format();
    }

    public String getFormattedTotalAmount()
    {
        return amount.format();
    }

    public Amount getTotalAmount()
    {
        return amount;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        out.writeParcelable(baseRate, flags);
        out.writeParcelable(tax, flags);
        out.writeParcelable(amount, flags);
    }

    public static final Parcelable.Creator<Total> CREATOR = new Parcelable.Creator<Total>()
    {
        public Total createFromParcel(Parcel in)
        {
            return new Total(in);
        }

        public Total[] newArray(int size)
        {
            return new Total[size];
        }
    };

    protected Total(Parcel in)
    {
        // All three fields are Amounts, so each read uses Amount's class loader, in the order
        // writeToParcel used.
        this.baseRate = in.readParcelable(Amount.class.getClassLoader());
        this.tax = in.readParcelable(Amount.class.getClassLoader());
        this.amount = in.readParcelable(Amount.class.getClassLoader());
    }
}
