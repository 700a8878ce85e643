/*
 * Models one ticket document: its number, coupons, fare, optional reissue fare and shop type. Gson
 * fills the exposed fields, or the ticket is rebuilt from a Parcel. Parcel reads are positional,
 * so writeToParcel and the Parcel constructor must keep the same order: number, coupon list, fare,
 * reissue fare, shop type. Adding a field means changing both places in the same spot.
 */
package com.cynorix.mobile.android.receipts.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.google.gson.annotations.Expose;

import java.util.List;

public class Ticket implements ProguardJsonMappable, Parcelable
{
    @Expose
    private String documentNumber;
    @Expose
    private List<TicketCoupon> ticketCoupons;
    @Expose
    private Fare fare;
    @Expose
    private ReissueFare reissueFare;
    @Expose
    private String shopType;

    /**
     * Only the number and coupons are set here, so fare, reissueFare and shopType stay null until
     * Gson or a Parcel fills them.
     */
    public Ticket(String ticketNumber, List<TicketCoupon> coupons)
    {
        this.documentNumber = ticketNumber;
        this.ticketCoupons = coupons;
    }

    public String getDocumentNumber()
    {
        return documentNumber;
    }

    public List<TicketCoupon> getTicketCoupons()
    {
        return ticketCoupons;
    }

    public String getShopType()
    {
        return shopType;
    }

    public Fare getFare()
    {
        return fare;
    }

    /**
     * This getter is package-private. It returns absent when no reissue fare was set and wraps the
     * fare otherwise.
     */
    Optional<ReissueFare> getReissueFare()
    {
        return reissueFare != null ? Optional.fromNullable(reissueFare) : Optional.<ReissueFare>absent();
    }

    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(documentNumber);
        // writeTypedList writes each TicketCoupon through its own writeToParcel. The constructor
        // reads the list back with createTypedArrayList and TicketCoupon.CREATOR.
        out.writeTypedList(ticketCoupons);
        out.writeParcelable(fare, flags);
        out.writeParcelable(reissueFare, flags);
        out.writeString(shopType);
    }

    public static final Parcelable.Creator<Ticket> CREATOR = new Parcelable.Creator<Ticket>()
    {
        public Ticket createFromParcel(Parcel in)
        {
            return new Ticket(in);
        }

        public Ticket[] newArray(int size)
        {
            return new Ticket[size];
        }
    };

    protected Ticket(Parcel in)
    {
        this.documentNumber = in.readString();
        this.ticketCoupons = in.createTypedArrayList(TicketCoupon.CREATOR);
        this.fare = in.readParcelable(Fare.class.getClassLoader());
        // A null reissueFare written with writeParcelable reads back as null, so getReissueFare
        // stays absent after a round trip.
        this.reissueFare = in.readParcelable(ReissueFare.class.getClassLoader());
        this.shopType = in.readString();
    }
}
