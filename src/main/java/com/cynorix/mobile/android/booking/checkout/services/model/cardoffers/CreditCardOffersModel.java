package com.cynorix.mobile.android.booking.checkout.services.model.cardoffers;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "creditCardOffers" object of a CreditCardOfferModel: the one card offer shown at checkout.
 */
public class CreditCardOffersModel implements ProguardJsonMappable {

    @Expose
    @SerializedName("cardOffer")
    private CardOfferModel cardOfferModel;

    public CardOfferModel getCardOfferModel() {
        return cardOfferModel;
    }
}
