package com.cynorix.mobile.android.payment.emv3ds.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the 3-D Secure initialize call: the JWT the Cardinal SDK is set up with.
 */
public class JwtResponse implements ProguardJsonMappable {

    @SerializedName("jwt")
    @Expose
    private String jwt;

    @SerializedName("paymentReferenceId")
    @Expose
    private String paymentReferenceId;

    @SerializedName("byPassAuthentication")
    @Expose
    private boolean byPassAuthentication;

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public String getPaymentReferenceId() {
        return paymentReferenceId;
    }

    public void setPaymentReferenceId(String paymentReferenceId) {
        this.paymentReferenceId = paymentReferenceId;
    }

    public boolean isByPassAuthentication() {
        return byPassAuthentication;
    }

    public void setByPassAuthentication(boolean byPassAuthentication) {
        this.byPassAuthentication = byPassAuthentication;
    }

    /** True when the service says this card needs no 3-D Secure authentication. */
    public boolean shouldByPassAuthentication() {
        return byPassAuthentication;
    }
}
