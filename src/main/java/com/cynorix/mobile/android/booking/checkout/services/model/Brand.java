/*
 * Describes one fare brand for a flight segment, filled from JSON and handed between screens as a
 * Parcelable. The JSON keys cos, product and isBasicEconomy land in classOfService,
 * fareProductModel and isSeatRestrictions. The parcel constructor and writeToParcel must keep the
 * same order of nine values; fareProductModel is not among them, so a Brand rebuilt from a Parcel
 * has a null fare product.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Bean Class is used to hold value for a Brand
 */
public class Brand implements Parcelable, ProguardJsonMappable
{
    @Expose
    private String brandName;
    /**
     * The SerializedName matches the field name, so renaming the field still leaves the JSON key
     * as brandId.
     */
    @Expose
    @SerializedName("brandId")
    private String brandId;
    @Expose
    private int tripId;
    @Expose
    private int flightLegId;
    @Expose
    private int flightSegmentId;
    @Expose
    @SerializedName("cos")
    private String classOfService;
    @Expose
    @SerializedName("product")
    private FareProductModel fareProductModel;
    @Expose
    private String brandGradientColorStart;
    @Expose
    private String brandGradientColorEnd;
    /**
     * The JSON flag isBasicEconomy is read straight into this field, and both its getter and its
     * setter use the seat-restriction name.
     */
    @Expose
    @SerializedName("isBasicEconomy")
    private boolean isSeatRestrictions;

    /**
     * Leaves every field at its default: null strings, zero ids and a false flag; only brandId and
     * the seat flag have setters to fill afterwards.
     */
    public Brand()
    {
    }

    protected Brand(Parcel in)
    {
        brandName = in.readString();
        tripId = in.readInt();
        flightLegId = in.readInt();
        flightSegmentId = in.readInt();
        classOfService = in.readString();
        brandId = in.readString();
        brandGradientColorStart = in.readString();
        brandGradientColorEnd = in.readString();
        // The flag travels as one byte, and any nonzero byte reads back as true, matching the 1 or
        // 0 that writeToParcel writes.
        isSeatRestrictions = in.readByte() != 0;
    }

    public static final Creator<Brand> CREATOR = new Creator<Brand>()
    {
        @Override
        public Brand createFromParcel(Parcel in)
        {
            return new Brand(in);
        }

        @Override
        public Brand[] newArray(int size)
        {
            return new Brand[size];
        }
    };

    public String getBrandName()
    {
        return brandName;
    }

    public int getTripId()
    {
        return tripId;
    }

    public String getBrandId()
    {
        return brandId;
    }

    public int getFlightLegId()
    {
        return flightLegId;
    }

    public int getFlightSegmentId()
    {
        return flightSegmentId;
    }

    public String getBrandGradientColorStart()
    {
        return brandGradientColorStart;
    }

    public String getBrandGradientColorEnd()
    {
        return brandGradientColorEnd;
    }

    public boolean isSeatRestrictions()
    {
        return isSeatRestrictions;
    }

    public void setSeatRestrictions(boolean seatRestrictions)
    {
        isSeatRestrictions = seatRestrictions;
    }

    public void setBrandId(String brandId)
    {
        this.brandId = brandId;
    }

    public FareProductModel getFareProductModel()
    {
        return fareProductModel;
    }

    public String getClassOfService()
    {
        return classOfService;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Writes the brand name, the three int ids, class of service, brandId, the two gradient
     * colours and then the flag byte, in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(brandName);
        dest.writeInt(tripId);
        dest.writeInt(flightLegId);
        dest.writeInt(flightSegmentId);
        dest.writeString(classOfService);
        dest.writeString(brandId);
        dest.writeString(brandGradientColorStart);
        dest.writeString(brandGradientColorEnd);
        dest.writeByte((byte) (isSeatRestrictions ? 1 : 0));
    }
}
