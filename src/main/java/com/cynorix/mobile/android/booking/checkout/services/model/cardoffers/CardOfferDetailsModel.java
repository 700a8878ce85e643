/*
 * Holds the money and miles amounts for one card offer as strings, together with their currency.
 * The constructor sets only the currency, the credit amount and the total after credit. The two
 * miles amounts come only from JSON and otherwise stay null.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.cardoffers;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This holds the specific details for a credit card offer.
 */
public class CardOfferDetailsModel implements ProguardJsonMappable {
    @Expose
    private String offerCreditAmount;

    @SuppressWarnings("unused")
    @Expose
    private String offerMilesAmount;

    @SuppressWarnings("unused")
    @Expose
    private String totalMilesAmount;

    @Expose
    private String offerCurrency;

    /**
     * Read from the JSON key totalAfterCreditAmount. The Java name reorders those words, so search
     * by the key when tracing payloads.
     */
    @Expose
    @SerializedName("totalAfterCreditAmount")
    private String totalAmountAfterCredit;

    public CardOfferDetailsModel(String offerCurrency, String offerCreditAmount, String totalAmountAfterCredit) {
        this.offerCurrency = offerCurrency;
        this.offerCreditAmount = offerCreditAmount;
        this.totalAmountAfterCredit = totalAmountAfterCredit;
    }

    public String getOfferCreditAmount() {
        return offerCreditAmount;
    }

    public String getTotalAmountAfterCredit() {
        return totalAmountAfterCredit;
    }

    public String getOfferCurrency() {
        return offerCurrency;
    }

    public String getOfferMilesAmount() {
        return offerMilesAmount;
    }

    public String getTotalMilesAmount() {
        return totalMilesAmount;
    }

}
