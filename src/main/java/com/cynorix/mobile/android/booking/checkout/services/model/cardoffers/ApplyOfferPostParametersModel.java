/*
 * Carries the values sent when applying for a credit card offer. The constructor sets only the
 * apply URL, trip cost, targeted-offer flag and acquisition offer id. The loyalty member id,
 * applicant token and tracking id, customer reference id, return URL and page name have no setter
 * here. In a new instance they therefore stay null unless something outside this class fills them,
 * for example Gson when this type is read from JSON.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.cardoffers;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This is used to define the post parameters needed to apply for a credit card offer
 */
public class ApplyOfferPostParametersModel implements ProguardJsonMappable {

    @SuppressWarnings("unused")
    @Expose
    @SerializedName("applyURL")
    private String applyUrl;

    @SuppressWarnings("unused")
    @Expose
    private String tripCost;

    /**
     * Serialized under the JSON key isTargetedOffer, while the getter uses the bean form
     * isTargetedOffer(). The primitive defaults to false when the key is absent.
     */
    @SuppressWarnings("unused")
    @Expose
    @SerializedName("isTargetedOffer")
    private boolean targetedOffer;

    @SuppressWarnings("unused")
    @Expose
    private String acquisitionOfferId;

    @SuppressWarnings("unused")
    @Expose
    private String loyaltyMemberId;

    @SuppressWarnings("unused")
    @Expose
    private String applicantRequestToken;

    @SuppressWarnings("unused")
    @Expose
    private String applicantRequestTrackingId;

    @SuppressWarnings("unused")
    @Expose
    private String customerRefId;

    @SuppressWarnings("unused")
    @Expose
    private String returnURL;

    @SuppressWarnings("unused")
    @Expose
    private String pageName;

    public ApplyOfferPostParametersModel(String applyUrl,
                                         String tripCost,
                                         boolean targetedOffer,
                                         String acquisitionOfferId) {
        this.applyUrl = applyUrl;
        this.tripCost = tripCost;
        this.targetedOffer = targetedOffer;
        this.acquisitionOfferId = acquisitionOfferId;
    }

    public String getTripCost() {
        return tripCost;
    }

    public String getAcquisitionOfferId() {
        return acquisitionOfferId;
    }

    public String getApplyUrl() {
        return applyUrl;
    }

    public String getApplicantRequestToken() {
        return applicantRequestToken;
    }

    public String getApplicantRequestTrackingId() {
        return applicantRequestTrackingId;
    }

    public String getCustomerRefId() {
        return customerRefId;
    }

    public String getLoyaltyMemberId() {
        return loyaltyMemberId;
    }

    public boolean isTargetedOffer() {
        return targetedOffer;
    }

    public String getPageName() {
        return pageName;
    }

    public String getReturnURL() {
        return returnURL;
    }
}
