package com.cynorix.mobile.services.bean.profile;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A co-brand partner card of a loyalty member.
 */
public class PartnerAnnualCobrand implements Serializable {
    @Expose
    private String partnerCode;
    @Expose
    private String cardName;
    @Expose
    private String productAffiliationId;
    @Expose
    private String productDesc;

    public String getPartnerCode() {
        return partnerCode;
    }

    public void setPartnerCode(String partnerCode) {
        this.partnerCode = partnerCode;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getProductAffiliationId() {
        return productAffiliationId;
    }

    public String getProductDesc() {
        return productDesc;
    }
}
