package com.cynorix.mobile.android.basemodule.uikit.banners.marketing.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The link of a marketing banner: where it leads and the text it shows.
 */
public class MarketingBannerLink implements Parcelable, ProguardJsonMappable {

    @Expose
    private String url;

    @Expose
    private String text;

    /**
     * Used by the JSON parsers.
     */
    private MarketingBannerLink() {
    }

    private MarketingBannerLink(Parcel in) {
        url = in.readString();
        text = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MarketingBannerLink> CREATOR = new Creator<MarketingBannerLink>() {
        @Override
        public MarketingBannerLink createFromParcel(Parcel in) {
            return new MarketingBannerLink(in);
        }

        @Override
        public MarketingBannerLink[] newArray(int size) {
            return new MarketingBannerLink[size];
        }
    };
}
