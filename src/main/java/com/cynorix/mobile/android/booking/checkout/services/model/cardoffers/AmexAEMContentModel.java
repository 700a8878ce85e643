/*
 * Holds server-supplied display content for one card offer: the endpoints used to apply and to
 * process payment, text labels, an application type, banner links, colors, and nested tracking and
 * congratulations-banner models. The class has no setters and no explicit constructor, so its
 * fields are filled only by Gson deserialization and are then read through plain getters. Any key
 * missing from the JSON leaves its field null.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.cardoffers;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AmexAEMContentModel implements ProguardJsonMappable {
    /**
     * Raw strings for the two application types named here. applicationType is a free String, so
     * the payload may carry other values and nothing in this class checks it.
     */
    public static final String APPLICATION_TYPE_REVIEW_AND_PAY_CASH = "REVENUE";
    public static final String APPLICATION_TYPE_MILES_AND_CASH = "AWARD";

    @SerializedName("applyBFFURL")
    @Expose
    private String applyEndpointUrl;

    @SerializedName("processPaymentURL")
    @Expose
    private String processPaymentUrl;

    @Expose
    private String milesLabel;

    @Expose
    private String statementCreditLabel;

    @Expose
    private String applicationType;

    @Expose
    private String totalAfterCreditLabel;

    @Expose
    private String applyLabel;

    @Expose
    private String applyText;

    @Expose
    private List<BannerLinkModel> bannerLinks;

    /**
     * Read from the JSON key colors.
     */
    @Expose
    @SerializedName("colors")
    private CardColorModel offerColor;

    @Expose
    @SerializedName("applyTracking")
    private ApplyTrackingModel applyTrackingModel;

    @Expose
    @SerializedName("stateTracking")
    private StateTrackingModel stateTrackingModel;

    @Expose
    @SerializedName("creditCardCongratulationsBanners")
    private CardBannerModel cardCongratulationsBannerModel;

    public String getApplicationType() {
        return applicationType;
    }

    public String getTotalAfterCreditLabel() {
        return totalAfterCreditLabel;
    }

    public String getStatementCreditLabel() {
        return statementCreditLabel;
    }

    public String getApplyLabel() {
        return applyLabel;
    }

    public String getApplyText() {
        return applyText;
    }

    public String getMilesLabel() {
        return milesLabel;
    }

    public String getProcessPaymentUrl() {
        return processPaymentUrl;
    }

    public CardColorModel getOfferColor() {
        return offerColor;
    }

    public CardBannerModel getCardCongratulationsBannerModel() {
        return cardCongratulationsBannerModel;
    }

    public StateTrackingModel getStateTrackingModel() {
        return stateTrackingModel;
    }

    public ApplyTrackingModel getApplyTrackingModel() {
        return applyTrackingModel;
    }

    public List<BannerLinkModel> getBannerLinks() {
        return bannerLinks;
    }

    public String getApplyEndpointUrl() {
        return applyEndpointUrl;
    }
}
