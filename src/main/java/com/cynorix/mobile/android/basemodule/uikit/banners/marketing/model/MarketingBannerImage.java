package com.cynorix.mobile.android.basemodule.uikit.banners.marketing.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The image of a marketing banner. The url is relative to the content server.
 */
public class MarketingBannerImage implements Parcelable, ProguardJsonMappable {

    @Expose
    private String imageUrl;

    /**
     * Used by the JSON parsers.
     */
    private MarketingBannerImage() {
    }

    private MarketingBannerImage(Parcel in) {
        imageUrl = in.readString();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MarketingBannerImage> CREATOR = new Creator<MarketingBannerImage>() {
        @Override
        public MarketingBannerImage createFromParcel(Parcel in) {
            return new MarketingBannerImage(in);
        }

        @Override
        public MarketingBannerImage[] newArray(int size) {
            return new MarketingBannerImage[size];
        }
    };
}
