package com.cynorix.mobile.android.booking.checkout.services.model.amexformofpayment;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.payment.emv3ds.model.CardHolderName;
import com.google.gson.annotations.Expose;

/**
 * The answer to processing an Amex Express Checkout authorization: the card the customer chose,
 * shown on the checkout as the form of payment.
 */
public class AmexFormOfPaymentResponse implements ProguardJsonMappable {

    @Expose
    private PaymentInformation paymentInformation;

    public PaymentInformation getPaymentInformation() {
        return paymentInformation;
    }

    /**
     * The masked card: last four digits, expiry, holder, billing address and card art.
     */
    public static class PaymentInformation implements ProguardJsonMappable {

        @Expose
        private String lastFourDigits;

        @Expose
        private String expirationMonth;

        @Expose
        private String expirationYear;

        @Expose
        private CardHolderName cardHolderName;

        @Expose
        private AmexBillingAddress billingAddress;

        @Expose
        private String amexExpressCardImageUrl;

        public String getLastFourDigits() {
            return lastFourDigits;
        }

        public String getExpirationMonth() {
            return expirationMonth;
        }

        public String getExpirationYear() {
            return expirationYear;
        }

        public CardHolderName getCardHolderName() {
            return cardHolderName;
        }

        public AmexBillingAddress getBillingAddress() {
            return billingAddress;
        }

        public String getAmexExpressCardImageUrl() {
            return amexExpressCardImageUrl;
        }
    }
}
