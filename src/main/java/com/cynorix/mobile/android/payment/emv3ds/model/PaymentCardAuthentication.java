package com.cynorix.mobile.android.payment.emv3ds.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Authentication value the issuer gives for a validated card.
 */
public class PaymentCardAuthentication implements ProguardJsonMappable {

    @SerializedName("cavv")
    @Expose
    private String cavv;

    public String getCavv() {
        return cavv;
    }

    public void setCavv(String cavv) {
        this.cavv = cavv;
    }
}
