package com.cynorix.mobile.android.booking.expresscheckout.model.selection;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The Concur (business trip) details of an express checkout: whether the company's form of
 * payment is on file, and the payment message the business-trip section shows.
 */
public class ExpressCheckoutConcurModel implements ProguardJsonMappable {

    @Expose
    private boolean fopPresent;

    @Expose
    private String paymentInfoMessage;

    public boolean isFopPresent() {
        return fopPresent;
    }

    public String getPaymentInfoMessage() {
        return paymentInfoMessage;
    }
}
