package com.cynorix.mobile.android.actionbanners.service.models;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * Answer to a card offer request: status "SUCCESS" starts the card offer flow; any other status
 * comes with an error whose message is shown.
 */
public class CardOfferResponseModel implements ProguardJsonMappable {

    @Expose
    private String status;

    @Expose
    private CardErrorResponseModel error;

    public String getStatus() {
        return status;
    }

    public CardErrorResponseModel getError() {
        return error;
    }
}
