package com.cynorix.mobile.services.bean.dralavik;

import com.google.gson.annotations.Expose;

/**
 * The answer when an eCredit was moved to another traveler: the payment it is now linked to.
 */
public class EdocTransferResponse {

    @Expose
    private String paymentReferenceId;

    public String getPaymentReferenceId() {
        return paymentReferenceId;
    }

    public void setPaymentReferenceId(String paymentReferenceId) {
        this.paymentReferenceId = paymentReferenceId;
    }
}
