package com.cynorix.mobile.android.booking.checkout.services.model.amexformofpayment;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * Asks the checkout service for the Amex card behind an Amex Express Checkout authorization code,
 * for the given cart.
 */
public class RetrieveAmexFormOfPaymentRequest implements ProguardJsonMappable {

    @Expose
    private final AmexFormOfPaymentRequestParams amexFormOfPaymentRequestParams = new AmexFormOfPaymentRequestParams();

    public AmexFormOfPaymentRequestParams getAmexFormOfPaymentRequestParams() {
        return amexFormOfPaymentRequestParams;
    }

    public static class AmexFormOfPaymentRequestParams implements ProguardJsonMappable {

        @Expose
        private String cacheKey;

        @Expose
        private String cartId;

        @Expose
        private String authCode;

        public void setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }
    }
}
