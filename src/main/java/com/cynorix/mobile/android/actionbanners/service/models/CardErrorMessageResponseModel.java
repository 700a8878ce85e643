package com.cynorix.mobile.android.actionbanners.service.models;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/** Code and text of a card offer error, shown in the error dialog. */
public class CardErrorMessageResponseModel implements ProguardJsonMappable {

    @Expose
    private String code;

    @Expose
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
