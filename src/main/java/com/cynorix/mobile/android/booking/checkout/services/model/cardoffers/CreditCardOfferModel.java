/*
 * Wraps the card offers in a response together with two display flags, each false when its key is
 * absent from the JSON.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.cardoffers;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditCardOfferModel implements ProguardJsonMappable {

    @SuppressWarnings("unused")
    @Expose
    private boolean showCongratulationsBanner;

    /** Whether the offer's disclaimer is shown with the congratulations banner; false when absent. */
    @Expose
    private boolean showDisclaimerContent;

    /**
     * Read from the JSON key creditCardOffers and returned by getOffers(), whose name differs from
     * the field's.
     */
    @Expose
    @SerializedName("creditCardOffers")
    private CreditCardOffersModel cardOffersModel;

    public CreditCardOffersModel getOffers() {
        return cardOffersModel;
    }

    public boolean isShowCongratulationsBanner(){
        return showCongratulationsBanner;
    }

    public boolean isShowDisclaimerContent() {
        return showDisclaimerContent;
    }
}
