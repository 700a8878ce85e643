package com.cynorix.mobile.android.basemodule.uikit.banners.marketing.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The marketing content of a cart or a purchase: the marketing banner and the co-brand card
 * banner. Either may be absent.
 */
public class MarketingBannerContentDetail implements Parcelable, ProguardJsonMappable {

    @Expose
    private MarketingBannerResponseModel marketingBanner;

    @Expose
    private MarketingBannerResponseModel coBrandBannerContent;

    /**
     * Used by the JSON parsers.
     */
    private MarketingBannerContentDetail() {
    }

    private MarketingBannerContentDetail(Parcel in) {
        marketingBanner = in.readParcelable(MarketingBannerResponseModel.class.getClassLoader());
        coBrandBannerContent = in.readParcelable(MarketingBannerResponseModel.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(marketingBanner, flags);
        dest.writeParcelable(coBrandBannerContent, flags);
    }

    public MarketingBannerResponseModel getMarketingBanner() {
        return marketingBanner;
    }

    public MarketingBannerResponseModel getCoBrandBannerContent() {
        return coBrandBannerContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MarketingBannerContentDetail> CREATOR = new Creator<MarketingBannerContentDetail>() {
        @Override
        public MarketingBannerContentDetail createFromParcel(Parcel in) {
            return new MarketingBannerContentDetail(in);
        }

        @Override
        public MarketingBannerContentDetail[] newArray(int size) {
            return new MarketingBannerContentDetail[size];
        }
    };
}
