package com.cynorix.mobile.android.booking.checkout.services.model.orderparameters;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * A stored card with its billing address; preVerified when the card needs no further purchase check.
 */
public class ProfileBillingInfo implements ProguardJsonMappable {

    @Expose
    private CardDetails cardDetails;

    @Expose
    private CardBillingAddress cardBillingAddress;

    @Expose
    private boolean preVerified;

    public ProfileBillingInfo(CardDetails cardDetails, CardBillingAddress cardBillingAddress, boolean preVerified) {
        this.cardDetails = cardDetails;
        this.cardBillingAddress = cardBillingAddress;
        this.preVerified = preVerified;
    }

    public CardDetails getCardDetails() {
        return cardDetails;
    }

    public CardBillingAddress getCardBillingAddress() {
        return cardBillingAddress;
    }

    public boolean isPreVerified() {
        return preVerified;
    }
}
