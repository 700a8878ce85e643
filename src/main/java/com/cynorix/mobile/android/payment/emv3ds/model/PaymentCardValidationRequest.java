package com.cynorix.mobile.android.payment.emv3ds.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the call that validates a completed 3-D Secure challenge.
 */
public class PaymentCardValidationRequest implements ProguardJsonMappable {

    @SerializedName("serverJwt")
    @Expose
    private String serverJwt;

    @SerializedName("transactionId")
    @Expose
    private String transactionId;

    @SerializedName("responsePayload")
    @Expose
    private String responsePayload;

    @SerializedName("postBackValue")
    @Expose
    private String postBackValue;

    public String getServerJwt() {
        return serverJwt;
    }

    public void setServerJwt(String serverJwt) {
        this.serverJwt = serverJwt;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getResponsePayload() {
        return responsePayload;
    }

    public void setResponsePayload(String responsePayload) {
        this.responsePayload = responsePayload;
    }

    public String getPostBackValue() {
        return postBackValue;
    }

    public void setPostBackValue(String postBackValue) {
        this.postBackValue = postBackValue;
    }
}
