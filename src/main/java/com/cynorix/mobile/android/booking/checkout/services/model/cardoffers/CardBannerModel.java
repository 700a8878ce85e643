/*
 * Holds a card banner's template name, benefit, copy text and auto-fill message, set either by the
 * constructor or by Gson.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.cardoffers;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardBannerModel implements ProguardJsonMappable {

    @Expose
    private String benefit;

    @Expose
    private String bannerTemplate;

    /**
     * The copy text arrives under the JSON key copyContent but is read as content through
     * getContent().
     */
    @Expose
    @SerializedName("copyContent")
    private String content;

    @Expose
    private String autoFillMessage;

    /**
     * Template comes before benefit in this constructor. Both are Strings, so swapping them still
     * compiles.
     */
    public CardBannerModel(String bannerTemplate, String benefit, String content, String autoFillMessage) {
        this.bannerTemplate = bannerTemplate;
        this.benefit = benefit;
        this.content = content;
        this.autoFillMessage = autoFillMessage;
    }

    public String getBannerTemplate() {
        return bannerTemplate;
    }

    public String getBenefit() {
        return benefit;
    }

    public String getContent() {
        return content;
    }

    public String getAutoFillMessage() {
        return autoFillMessage;
    }
}
