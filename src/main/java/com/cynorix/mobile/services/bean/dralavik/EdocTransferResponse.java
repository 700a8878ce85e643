package com.cynorix.mobile.services.bean.dralavik;

/**
 * The answer when an eCredit was moved to another traveler: the payment it is now linked to.
 */
public class EdocTransferResponse {

    private String paymentReferenceId;

    public String getPaymentReferenceId() {
        return paymentReferenceId;
    }

    public void setPaymentReferenceId(String paymentReferenceId) {
        this.paymentReferenceId = paymentReferenceId;
    }
}
