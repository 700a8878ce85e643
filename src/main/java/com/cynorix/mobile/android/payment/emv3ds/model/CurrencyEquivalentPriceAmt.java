package com.cynorix.mobile.android.payment.emv3ds.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Amount and currency of a price sent with a 3-D Secure request.
 */
public class CurrencyEquivalentPriceAmt implements ProguardJsonMappable {

    @SerializedName("currencyAmt")
    @Expose
    private float currencyAmt;

    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;

    public float getCurrencyAmt() {
        return currencyAmt;
    }

    public void setCurrencyAmt(float currencyAmt) {
        this.currencyAmt = currencyAmt;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
}
