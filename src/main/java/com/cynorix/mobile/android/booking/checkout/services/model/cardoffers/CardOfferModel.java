/*
 * Groups everything about one credit card offer: identifiers, product name, image URL, header
 * text, and the nested benefits, terms, offer details, apply call-to-action and server content
 * models. The other models here are reached through it, for example getOfferDetails() for amounts
 * and getAmexAEMContent() for labels and tracking. The constructor sets five of the nine fields.
 * The offer id, product name, image URL and content model stay null unless Gson fills them from
 * JSON.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.cardoffers;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This has the details for one credit card offer, and is a container class for the credit card data
 */
public class CardOfferModel implements ProguardJsonMappable {

    @Expose
    private String acquisitionOfferId;

    @Expose
    private String productName;

    @Expose
    private String creditCardImageURL;

    @Expose
    private String header;

    /**
     * Read from the JSON key benefitsMap.
     */
    @Expose
    @SerializedName("benefitsMap")
    private CardBenefitsModel benefits;

    @Expose
    private CardTermsModel termsAndConditions;

    @Expose
    private CardOfferDetailsModel offerDetails;

    /**
     * Read from the JSON key applyCallToAction.
     */
    @Expose
    @SerializedName("applyCallToAction")
    private ApplyOfferModel applyOfferModel;

    @Expose
    private AmexAEMContentModel amexAEMContent;

    public CardOfferModel(String header,
                          CardBenefitsModel benefits,
                          CardTermsModel termsAndConditions,
                          ApplyOfferModel applyOfferModel,
                          CardOfferDetailsModel offerDetails) {
        this.header = header;
        this.benefits = benefits;
        this.termsAndConditions = termsAndConditions;
        this.applyOfferModel = applyOfferModel;
        this.offerDetails = offerDetails;
    }

    public String getHeader() {
        return header;
    }

    public CardBenefitsModel getBenefits() {
        return benefits;
    }

    public CardTermsModel getTermsAndConditions() {
        return termsAndConditions;
    }

    public ApplyOfferModel getApplyOfferModel() {
        return applyOfferModel;
    }

    public CardOfferDetailsModel getOfferDetails() {
        return offerDetails;
    }

    public String getProductName() {
        return productName;
    }

    public String getAcquisitionOfferId() {
        return acquisitionOfferId;
    }

    public String getCreditCardImageURL() {
        return creditCardImageURL;
    }

    public AmexAEMContentModel getAmexAEMContent() {
        return amexAEMContent;
    }
}
