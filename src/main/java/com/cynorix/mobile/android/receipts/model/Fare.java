package com.cynorix.mobile.android.receipts.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * The fare of a ticket: base, taxes (with their breakdown) and total, and the miles of an award or
 * miles-plus-cash fare. Miles and co-pay are absent on cash fares.
 */
public class Fare implements ProguardJsonMappable, Parcelable
{
    @Expose
    private Amount baseAmount;

    @Expose
    private Amount totalTax;

    @Expose
    private Amount totalAmount;

    @Expose
    private List<TaxBreakdownList> taxBreakdownList;

    @Expose
    private Integer totalMileage;

    @Expose
    private Integer nonCashMilesCount;

    @Expose
    private Integer coPayMileageEquivalent;

    @Expose
    private Amount coPayFare;

    public Amount getBaseAmount()
    {
        return baseAmount;
    }

    public Amount getTotalTax()
    {
        return totalTax;
    }

    public Amount getTotalAmount()
    {
        return totalAmount;
    }

    public List<TaxBreakdownList> getTaxBreakdownList()
    {
        return taxBreakdownList;
    }

    public Optional<Integer> getTotalMileage()
    {
        return Optional.fromNullable(totalMileage);
    }

    public Optional<Integer> getNonCashMilesCount()
    {
        return Optional.fromNullable(nonCashMilesCount);
    }

    public Optional<Integer> getCoPayMileageEquivalent()
    {
        return Optional.fromNullable(coPayMileageEquivalent);
    }

    public Optional<Amount> getCoPayFare()
    {
        return Optional.fromNullable(coPayFare);
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        out.writeParcelable(baseAmount, flags);
        out.writeParcelable(totalTax, flags);
        out.writeParcelable(totalAmount, flags);
        out.writeTypedList(taxBreakdownList);
        out.writeValue(totalMileage);
        out.writeValue(nonCashMilesCount);
        out.writeValue(coPayMileageEquivalent);
        out.writeParcelable(coPayFare, flags);
    }

    public static final Parcelable.Creator<Fare> CREATOR = new Parcelable.Creator<Fare>()
    {
        public Fare createFromParcel(Parcel in)
        {
            return new Fare(in);
        }

        public Fare[] newArray(int size)
        {
            return new Fare[size];
        }
    };

    protected Fare(Parcel in)
    {
        ClassLoader loader = Amount.class.getClassLoader();
        this.baseAmount = in.readParcelable(loader);
        this.totalTax = in.readParcelable(loader);
        this.totalAmount = in.readParcelable(loader);
        this.taxBreakdownList = in.createTypedArrayList(TaxBreakdownList.CREATOR);
        this.totalMileage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nonCashMilesCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.coPayMileageEquivalent = (Integer) in.readValue(Integer.class.getClassLoader());
        this.coPayFare = in.readParcelable(loader);
    }
}
