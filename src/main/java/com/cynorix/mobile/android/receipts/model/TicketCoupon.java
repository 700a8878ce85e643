/*
 * Pairs a coupon number with its flight, readable by Gson and passable through a Parcel. equals
 * and hashCode use both fields and treat null as a value in its own right. Two coupons match only
 * when both numbers are equal or both null, and the same holds for both flights. The Parcel
 * constructor reads fields in the order writeToParcel writes them: number, then flight.
 */
package com.cynorix.mobile.android.receipts.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class TicketCoupon implements ProguardJsonMappable, Parcelable
{
    @Expose
    private String couponNumber;
    @Expose
    private Flight flight;

    public TicketCoupon(String couponNumber, Flight flight)
    {
        this.couponNumber = couponNumber;
        this.flight = flight;
    }

    public Flight getFlight()
    {
        return flight;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // The classes must match exactly, so an instance of a subclass never equals a plain
        // TicketCoupon.
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        TicketCoupon that = (TicketCoupon)o;

        if (couponNumber != null ? !couponNumber.equals(that.couponNumber) : that.couponNumber != null)
        {
            return false;
        }
        return flight != null ? flight.equals(that.flight) : that.flight == null;
    }

    @Override
    public int hashCode()
    {
        // A null field adds 0. Example: with a null number the result is just the flight's hash,
        // because 31 * 0 + flightHash = flightHash.
        int result = couponNumber != null ? couponNumber.hashCode() : 0;
        result = 31 * result + (flight != null ? flight.hashCode() : 0);
        return result;
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(couponNumber);
        out.writeParcelable(flight, flags);
    }

    public static final Parcelable.Creator<TicketCoupon> CREATOR = new Parcelable.Creator<TicketCoupon>()
    {
        public TicketCoupon createFromParcel(Parcel in)
        {
            return new TicketCoupon(in);
        }

        public TicketCoupon[] newArray(int size)
        {
            return new TicketCoupon[size];
        }
    };

    protected TicketCoupon(Parcel in)
    {
        this.couponNumber = in.readString();
        this.flight = in.readParcelable(Flight.class.getClassLoader());
    }
}
