package com.cynorix.mobile.services.bean.dralavik;

/**
 * The answer when eCredits were added to the cart: the payment they now form.
 */
public class DralavikAddResponse {

    private String paymentReferenceId;

    public String getPaymentReferenceId() {
        return paymentReferenceId;
    }

    public void setPaymentReferenceId(String paymentReferenceId) {
        this.paymentReferenceId = paymentReferenceId;
    }
}
