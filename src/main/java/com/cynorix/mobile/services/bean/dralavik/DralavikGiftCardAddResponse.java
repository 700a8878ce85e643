package com.cynorix.mobile.services.bean.dralavik;

import com.google.gson.annotations.Expose;

/**
 * The answer when gift cards were added to the cart: the payment they now form.
 */
public class DralavikGiftCardAddResponse {

    @Expose
    private String paymentReferenceId;

    public String getPaymentReferenceId() {
        return paymentReferenceId;
    }

    public void setPaymentReferenceId(String paymentReferenceId) {
        this.paymentReferenceId = paymentReferenceId;
    }
}
