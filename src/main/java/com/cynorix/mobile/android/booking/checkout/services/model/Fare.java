/*
 * Describes one fare offered for the trip: its per-leg brands, a fare rule link, an id, and flags
 * for selection, changes, refunds, cancellation and seat choice. Gson fills it from the reply, and
 * it can be passed through a Parcel. The Parcel constructor and writeToParcel must list the
 * parcelled fields in the same order. Only brandList and selected can change after parsing,
 * through their setters.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Fare implements Parcelable, ProguardJsonMappable {

    @Expose
    @SerializedName("brandByFlightLeg")
    private List<Brand> brandList;

    @Expose
    @SerializedName("fareRuleUrl")
    private Link fareRuleUrl;

    @Expose
    private boolean selected;

    @Expose
    private boolean changeable;

    @Expose
    private boolean refundable;

    /**
     * Stored as an int but handed out as text by getFareId.
     */
    @Expose
    private int fareId;

    @Expose
    private String dominantSegmentBrandId;

    /** Whether the fare can be cancelled; absent when the service does not say. */
    @Expose
    private Boolean cancelable;

    /** Whether seats may be chosen on this fare (a basic economy fare gives false). */
    @Expose
    private boolean seatSelectable;

    protected Fare(Parcel in) {
        brandList = in.createTypedArrayList(Brand.CREATOR);
        selected = in.readByte() != 0;
        changeable = in.readByte() != 0;
        refundable = in.readByte() != 0;
        fareId = in.readInt();
        dominantSegmentBrandId = in.readString();
        // readValue paired with writeValue keeps a null cancelable as null, so hasCancelable still
        // reports false after a round trip. A plain byte could not tell absent from false.
        cancelable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        seatSelectable = in.readByte() != 0;
    }

    /**
     * Lets a fare be created without a Parcel, as Gson and hand-built fares need.
     */
    public Fare(){}


    public boolean isChangeable() {
        return changeable;
    }

    public boolean isRefundable() {
        return refundable;
    }

    public List<Brand> getBrandList() {
        return brandList;
    }

    public Link getFareRuleUrl() {return fareRuleUrl;}

    /**
     * A fare whose JSON had no fareId keeps the int default, so this returns "0". A fareId of 42
     * returns "42".
     */
    public String getFareId() {
        return String.valueOf(fareId);
    }

    public boolean isSeatSelectable() {
        return seatSelectable;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Null counts as false; use hasCancelable to tell an unknown answer from a no.
     */
    public boolean isCancelable() {
        return Boolean.TRUE.equals(cancelable);
    }

    /** Whether the service said if the fare can be cancelled. */
    public boolean hasCancelable() {
        return cancelable != null;
    }

    public void setBrandList(List<Brand> brandList) {
        this.brandList = brandList;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the brand list, the three flags, fareId, dominantSegmentBrandId, cancelable, then seatSelectable. The Parcel
     * constructor reads them back in this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(brandList);
        parcel.writeByte((byte) (selected ? 1 : 0));
        parcel.writeByte((byte) (changeable ? 1 : 0));
        parcel.writeByte((byte) (refundable ? 1 : 0));
        parcel.writeInt(fareId);
        parcel.writeString(dominantSegmentBrandId);
        parcel.writeValue(cancelable);
        parcel.writeByte((byte) (seatSelectable ? 1 : 0));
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
}
