package com.cynorix.mobile.android.booking.expresscheckout.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The stored card the express checkout pays with: its id, card type code (AX, VI, ...), masked
 * number, and the label of the pay button for it.
 */
public class ExpressCheckoutCardModel implements ProguardJsonMappable {

    @Expose private String cardId;
    @Expose private String cardType;
    @Expose private String maskedCardNumber;
    @Expose private String paymentButtonText;

    public String getCardId() {
        return cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public String getMaskedCardNumber() {
        return maskedCardNumber;
    }

    public String getPaymentButtonText() {
        return paymentButtonText;
    }
}
