package com.cynorix.mobile.android.receipts.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.google.gson.annotations.Expose;

import java.math.BigDecimal;

/**
 * The price difference of a reissued (changed) ticket: base, taxes, service charge, total and the
 * miles difference. The formatters expect their amount to be there.
 */
public class ReissueFare implements ProguardJsonMappable, Parcelable
{
    @Expose
    private String reissueFareType;

    @Expose
    private Amount baseAmount;

    @Expose
    private Amount reissueTaxes;

    @Expose
    private Amount serviceCharge;

    @Expose
    private Amount total;

    @Expose
    private BigDecimal mileageDifference;

    public String getReissueFareType()
    {
        return reissueFareType;
    }

    public Amount getTotal()
    {
        return total;
    }

    public String formattedBaseAmount()
    {
        return baseAmount.format();
    }

    public String formattedReissueTaxes()
    {
        return reissueTaxes.format();
    }

    public String formattedServiceCharge()
    {
        return serviceCharge.format();
    }

    public Optional<BigDecimal> getMileageDifference()
    {
        return Optional.fromNullable(mileageDifference);
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(reissueFareType);
        out.writeParcelable(baseAmount, flags);
        out.writeParcelable(reissueTaxes, flags);
        out.writeParcelable(serviceCharge, flags);
        out.writeParcelable(total, flags);
        out.writeSerializable(mileageDifference);
    }

    public static final Parcelable.Creator<ReissueFare> CREATOR = new Parcelable.Creator<ReissueFare>()
    {
        public ReissueFare createFromParcel(Parcel in)
        {
            return new ReissueFare(in);
        }

        public ReissueFare[] newArray(int size)
        {
            return new ReissueFare[size];
        }
    };

    protected ReissueFare(Parcel in)
    {
        ClassLoader loader = Amount.class.getClassLoader();
        this.reissueFareType = in.readString();
        this.baseAmount = in.readParcelable(loader);
        this.reissueTaxes = in.readParcelable(loader);
        this.serviceCharge = in.readParcelable(loader);
        this.total = in.readParcelable(loader);
        this.mileageDifference = (BigDecimal) in.readSerializable();
    }
}
