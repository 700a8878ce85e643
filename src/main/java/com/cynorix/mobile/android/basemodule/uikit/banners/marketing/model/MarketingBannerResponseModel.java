package com.cynorix.mobile.android.basemodule.uikit.banners.marketing.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * One marketing banner as the content service sends it: type ("slimbanner", "alertbanner", ...),
 * texts, colours as hex strings, image and link. While the image loads, the banner shows the
 * default placeholder.
 */
public class MarketingBannerResponseModel implements Parcelable, ProguardJsonMappable {

    @Expose
    private String bannerType;
    @Expose
    private String headerText;
    @Expose
    private String descriptionText;
    @Expose
    private String previewText;
    @Expose
    private String timeStamp;
    @Expose
    private String bannerBackgroundColor;
    @Expose
    private String bannerBorderColor;
    @Expose
    private MarketingBannerImage bannerImage;
    @Expose
    private MarketingBannerLink bannerLink;

    /**
     * Used by the JSON parsers.
     */
    private MarketingBannerResponseModel() {
    }

    /**
     * Reads must follow the order of writeToParcel.
     */
    private MarketingBannerResponseModel(Parcel in) {
        bannerType = in.readString();
        headerText = in.readString();
        descriptionText = in.readString();
        previewText = in.readString();
        timeStamp = in.readString();
        bannerBackgroundColor = in.readString();
        bannerBorderColor = in.readString();
        bannerImage = in.readParcelable(MarketingBannerImage.class.getClassLoader());
        bannerLink = in.readParcelable(MarketingBannerLink.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bannerType);
        dest.writeString(headerText);
        dest.writeString(descriptionText);
        dest.writeString(previewText);
        dest.writeString(timeStamp);
        dest.writeString(bannerBackgroundColor);
        dest.writeString(bannerBorderColor);
        dest.writeParcelable(bannerImage, flags);
        dest.writeParcelable(bannerLink, flags);
    }

    public String getBannerType() {
        return bannerType;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getPreviewText() {
        return previewText;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getBannerBackgroundColor() {
        return bannerBackgroundColor;
    }

    public String getBannerBorderColor() {
        return bannerBorderColor;
    }

    public MarketingBannerImage getBannerImage() {
        return bannerImage;
    }

    public MarketingBannerLink getBannerLink() {
        return bannerLink;
    }

    public @DrawableRes int getDefaultImagePlaceholder() {
        return R.drawable.placeholder_image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MarketingBannerResponseModel> CREATOR = new Creator<MarketingBannerResponseModel>() {
        @Override
        public MarketingBannerResponseModel createFromParcel(Parcel in) {
            return new MarketingBannerResponseModel(in);
        }

        @Override
        public MarketingBannerResponseModel[] newArray(int size) {
            return new MarketingBannerResponseModel[size];
        }
    };
}
