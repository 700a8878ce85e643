package com.cynorix.mobile.services.bean.dralavik;

/**
 * The answer when eDocuments or gift cards were taken off the cart: the payment they were linked to.
 */
public class DralavikRemoveResponse {

    private String paymentReferenceId;

    public String getPaymentReferenceId() {
        return paymentReferenceId;
    }

    public void setPaymentReferenceId(String paymentReferenceId) {
        this.paymentReferenceId = paymentReferenceId;
    }
}
