/*
 * Read-only amount, currency code and symbol, all kept as strings. No method sets them, so they
 * arrive only through reflection-based deserialization such as Gson's.
 */
package com.cynorix.mobile.android.legacycsm.model;

import com.google.gson.annotations.Expose;

public class Fare {
    @Expose
    private String amount;
    @Expose
    private String currencyCode;
    @Expose
    private String currencySymbol;

    public String getAmount() {
        return amount;
    }
    public String getCurrencyCode() {
        return currencyCode;
    }
    public String getCurrencySymbol() {
        return currencySymbol;
    }
}
