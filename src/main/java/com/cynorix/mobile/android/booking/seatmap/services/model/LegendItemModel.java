package com.cynorix.mobile.android.booking.seatmap.services.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

/**
 * One entry of the seat map legend (seat key): the icon it shows and its text, coloured with the
 * gradient of the brand or seat product that uses the same icon.
 */
public class LegendItemModel implements Parcelable {

    @Expose
    private String iconID;
    @Expose
    private String description;
    @Expose
    private String brandGradientColorStart;
    @Expose
    private String brandGradientColorEnd;
    @Expose
    private String brandId;

    public LegendItemModel() {
    }

    protected LegendItemModel(Parcel in) {
        iconID = in.readString();
        description = in.readString();
        brandGradientColorStart = in.readString();
        brandGradientColorEnd = in.readString();
        brandId = in.readString();
    }

    public String getIconID() {
        return iconID;
    }

    public String getDescription() {
        return description;
    }

    public String getBrandGradientColorStart() {
        return brandGradientColorStart;
    }

    public void setBrandGradientColorStart(String brandGradientColorStart) {
        this.brandGradientColorStart = brandGradientColorStart;
    }

    public String getBrandGradientColorEnd() {
        return brandGradientColorEnd;
    }

    public void setBrandGradientColorEnd(String brandGradientColorEnd) {
        this.brandGradientColorEnd = brandGradientColorEnd;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(iconID);
        dest.writeString(description);
        dest.writeString(brandGradientColorStart);
        dest.writeString(brandGradientColorEnd);
        dest.writeString(brandId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LegendItemModel> CREATOR = new Creator<LegendItemModel>() {
        @Override
        public LegendItemModel createFromParcel(Parcel in) {
            return new LegendItemModel(in);
        }

        @Override
        public LegendItemModel[] newArray(int size) {
            return new LegendItemModel[size];
        }
    };
}
