/*
 * Models one targeted message as Gson reads it from JSON: colors, header and body text, dismissal
 * and frequency settings, a primary and a secondary link, an icon, tracking and a template type.
 * The template type is an enum, and each of its constants maps to one BannerType, reached through
 * getTemplateType().getBannerType(). Only deserialization writes the fields, apart from
 * setTemplateType.
 */
package com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TargetResponse {
    @SerializedName("backgroundColor")
    @Expose
    private String backgroundColor;
    @SerializedName("body")
    @Expose
    @Nullable
    private String body;
    @SerializedName("borderColor")
    @Expose
    private String borderColor;
    @SerializedName("dismissal")
    @Expose
    private Dismissal dismissal;
    @SerializedName("foregroundColor")
    @Expose
    private String foregroundColor;
    @SerializedName("frequencyCode")
    @Expose
    private String frequencyCode;
    @SerializedName("header")
    @Expose
    @Nullable
    private String header;
    @SerializedName("link")
    @Expose
    private Link link;
    @SerializedName("mobileIcon")
    @Expose
    private MobileIcon mobileIcon;
    @SerializedName("secondaryLink")
    @Expose
    private Link secondaryLink;
    @SerializedName("templateType")
    @Expose
    private TemplateType templateType;
    @SerializedName("tracking")
    @Expose
    private Tracking tracking;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    @Nullable
    public String getBody() {
        return body;
    }

    public String getBorderColor() {
        return borderColor;
    }

    @Nullable
    public Dismissal getDismissal() {
        return dismissal;
    }

    public String getForegroundColor() {
        return foregroundColor;
    }

    @Nullable
    public String getFrequencyCode() {
        return frequencyCode;
    }

    @Nullable
    public String getHeader() {
        return header;
    }

    @Nullable
    public Link getLink() {
        return link;
    }

    @Nullable
    public MobileIcon getMobileIcon() {
        return mobileIcon;
    }

    @Nullable
    public Link getSecondaryLink() {
        return secondaryLink;
    }

    public TemplateType getTemplateType() {
        return templateType;
    }

    @Nullable
    public Tracking getTracking() {
        return tracking;
    }

    /**
     * This is the only setter, so a caller can override the type Gson read, and getBannerType()
     * then follows the new value.
     */
    public void setTemplateType(TemplateType templateType) {
        this.templateType = templateType;
    }

    public enum TemplateType {

        @SerializedName("alertbanner")
        TYPE_ALERT_BANNER {

            @Override
            public BannerType getBannerType() {
                return BannerType.ALERT;
            }
        },

        @SerializedName("slimbanner")
        TYPE_SLIM_BANNER {

            @Override
            public BannerType getBannerType() {
                return BannerType.SLIM;
            }
        },

        @SerializedName("infoCard")
        TYPE_INFO_CARD_BANNER {

            @Override
            public BannerType getBannerType() {
                return BannerType.INFO_CARD;
            }
        },

        @SerializedName("affiliatebanner")
        TYPE_AFFILIATE_BANNER {

            @Override
            public BannerType getBannerType() {
                return BannerType.AFFILIATE;
            }
        };

        /**
         * Each constant overrides this in its own body, so a new constant will not compile until
         * it names a BannerType; "alertbanner", for example, yields BannerType.ALERT.
         */
        public abstract BannerType getBannerType();
    }

}
