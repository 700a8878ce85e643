package com.cynorix.mobile.services.bean.dralavik;

import com.google.gson.annotations.Expose;

/**
 * The answer when eDocuments or gift cards were taken off the cart: the payment they were linked to.
 */
public class DralavikRemoveResponse {

    @Expose
    private String paymentReferenceId;

    public String getPaymentReferenceId() {
        return paymentReferenceId;
    }

    public void setPaymentReferenceId(String paymentReferenceId) {
        this.paymentReferenceId = paymentReferenceId;
    }
}
