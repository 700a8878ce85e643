package com.cynorix.mobile.android.payment.emv3ds.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Challenge the issuer asks the card holder to complete.
 */
public class PaymentCardChallenge implements ProguardJsonMappable {

    @SerializedName("serverTransactionId")
    @Expose
    private String serverTransactionId;

    @SerializedName("payload")
    @Expose
    private String payload;

    public String getServerTransactionId() {
        return serverTransactionId;
    }

    public void setServerTransactionId(String serverTransactionId) {
        this.serverTransactionId = serverTransactionId;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }
}
