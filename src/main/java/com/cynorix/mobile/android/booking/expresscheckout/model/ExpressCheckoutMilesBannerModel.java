package com.cynorix.mobile.android.booking.expresscheckout.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The miles banner of an express checkout: whether the "not enough miles" banner shows, and its
 * message.
 */
public class ExpressCheckoutMilesBannerModel implements ProguardJsonMappable {

    @Expose private boolean showLessMilesBanner;
    @Expose private String message;

    public boolean isShowLessMilesBanner() {
        return showLessMilesBanner;
    }

    public String getMessage() {
        return message;
    }
}
