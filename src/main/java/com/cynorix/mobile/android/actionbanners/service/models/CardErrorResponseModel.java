package com.cynorix.mobile.android.actionbanners.service.models;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/** The error of a failed card offer request. */
public class CardErrorResponseModel implements ProguardJsonMappable {

    @Expose
    private CardErrorMessageResponseModel errorMessage;

    public CardErrorMessageResponseModel getErrorMessage() {
        return errorMessage;
    }
}
