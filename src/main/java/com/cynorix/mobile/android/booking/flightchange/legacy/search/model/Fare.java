package com.cynorix.mobile.android.booking.flightchange.legacy.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * One fare of a flight change itinerary: its total price, whether it is a standby fare and
 * refundable, and the brand of each flight leg.
 */
public class Fare implements Parcelable, ProguardJsonMappable {

    @Expose private TotalPrice totalPrice;
    @Expose private boolean standby;
    @Expose private boolean refundable;
    @Expose private List<BrandByFlightLeg> brandByFlightLeg = new ArrayList<>();
    /** At checkout: the links of the fare (the "orders" one places the order) and whether anything is due. */
    @Expose private List<Link> links;
    @Expose private boolean paymentRequired;

    public Fare() {
    }

    protected Fare(Parcel in) {
        totalPrice = in.readParcelable(TotalPrice.class.getClassLoader());
        standby = in.readInt() != 0;
        refundable = in.readInt() != 0;
        brandByFlightLeg = in.createTypedArrayList(BrandByFlightLeg.CREATOR);
        links = in.createTypedArrayList(Link.CREATOR);
        paymentRequired = in.readInt() != 0;
    }

    public static final Creator<Fare> CREATOR = new Creator<Fare>() {
        @Override
        public Fare createFromParcel(Parcel in) {
            return new Fare(in);
        }

        @Override
        public Fare[] newArray(int size) {
            return new Fare[size];
        }
    };

    public TotalPrice getTotalPrice() {
        return totalPrice;
    }

    public boolean isStandby() {
        return standby;
    }

    public boolean hasStandby() {
        return standby;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public List<Link> getLinks() {
        return links;
    }

    public boolean isPaymentRequired() {
        return paymentRequired;
    }

    public List<BrandByFlightLeg> getBrandByFlightLeg() {
        return brandByFlightLeg;
    }

    /** The brand of the leg flagged dominant, absent when no leg is. */
    public Optional<BrandByFlightLeg> getBrandOfDominantLeg() {
        return CollectionUtils2.findOptional(BrandByFlightLeg::isDominantLeg, brandByFlightLeg);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(totalPrice, flags);
        dest.writeInt(standby ? 1 : 0);
        dest.writeInt(refundable ? 1 : 0);
        dest.writeTypedList(brandByFlightLeg);
        dest.writeTypedList(links);
        dest.writeInt(paymentRequired ? 1 : 0);
    }
}
