package com.cynorix.mobile.android.booking.checkout.services.model.cardoffers;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The "benefitsMap" of a card offer: the two benefit lines the offer banner lists.
 */
public class CardBenefitsModel implements ProguardJsonMappable {

    @Expose
    private String primaryBenefit;

    @Expose
    private String secondaryBenefit;

    public CardBenefitsModel(String primaryBenefit, String secondaryBenefit) {
        this.primaryBenefit = primaryBenefit;
        this.secondaryBenefit = secondaryBenefit;
    }

    public String getPrimaryBenefit() {
        return primaryBenefit;
    }

    public String getSecondaryBenefit() {
        return secondaryBenefit;
    }
}
