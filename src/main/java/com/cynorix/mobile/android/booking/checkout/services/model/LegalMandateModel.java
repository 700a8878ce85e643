package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The legal notice a cart must show before purchase when the law of a country on the trip asks for
 * one: its message.
 */
public class LegalMandateModel implements ProguardJsonMappable {

    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
