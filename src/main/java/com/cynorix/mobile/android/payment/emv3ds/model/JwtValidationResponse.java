package com.cynorix.mobile.android.payment.emv3ds.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Answer of the challenge validation call.
 */
public class JwtValidationResponse implements ProguardJsonMappable {

    @SerializedName("paymentCardAuthentication")
    @Expose
    private PaymentCardAuthentication paymentCardAuthentication;

    public PaymentCardAuthentication getPaymentCardAuthentication() {
        return paymentCardAuthentication;
    }

    public void setPaymentCardAuthentication(PaymentCardAuthentication paymentCardAuthentication) {
        this.paymentCardAuthentication = paymentCardAuthentication;
    }
}
