package com.cynorix.mobile.android.booking.flightchange.legacy.search.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The fare brand of one flight leg, with the gradient its badge is drawn in. The dominant leg's
 * brand stands for the whole fare.
 */
public class BrandByFlightLeg implements Parcelable, ProguardJsonMappable {

    @Expose private String brandName;
    @Expose private boolean dominantLeg;
    @Expose private String brandGradientColorStart;
    @Expose private String brandGradientColorEnd;
    @Expose private Integer brandGradientAngle;

    public BrandByFlightLeg() {
    }

    protected BrandByFlightLeg(Parcel in) {
        brandName = in.readString();
        dominantLeg = in.readInt() != 0;
        brandGradientColorStart = in.readString();
        brandGradientColorEnd = in.readString();
        brandGradientAngle = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<BrandByFlightLeg> CREATOR = new Creator<BrandByFlightLeg>() {
        @Override
        public BrandByFlightLeg createFromParcel(Parcel in) {
            return new BrandByFlightLeg(in);
        }

        @Override
        public BrandByFlightLeg[] newArray(int size) {
            return new BrandByFlightLeg[size];
        }
    };

    public String getBrandName() {
        return brandName;
    }

    public boolean isDominantLeg() {
        return dominantLeg;
    }

    public String getBrandGradientColorStart() {
        return brandGradientColorStart;
    }

    public String getBrandGradientColorEnd() {
        return brandGradientColorEnd;
    }

    public Integer getBrandGradientAngle() {
        return brandGradientAngle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandName);
        dest.writeInt(dominantLeg ? 1 : 0);
        dest.writeString(brandGradientColorStart);
        dest.writeString(brandGradientColorEnd);
        dest.writeValue(brandGradientAngle);
    }
}
