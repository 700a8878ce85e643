package com.cynorix.mobile.android.booking.checkout.services.model.cardoffers;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The "applyCallToAction" of a card offer: the parameters posted when the customer applies.
 */
public class ApplyOfferModel implements ProguardJsonMappable {

    @Expose
    private ApplyOfferPostParametersModel postParameters;

    public ApplyOfferModel(ApplyOfferPostParametersModel postParameters) {
        this.postParameters = postParameters;
    }

    public ApplyOfferPostParametersModel getPostParameters() {
        return postParameters;
    }
}
