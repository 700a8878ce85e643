package com.cynorix.mobile.android.booking.expresscheckout.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The trip's total price in the express checkout, and its currency.
 */
public class FareTotal implements ProguardJsonMappable {

    @Expose private Double total;
    @Expose private String currencyCode;

    public Double getTotal() {
        return total;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }
}
