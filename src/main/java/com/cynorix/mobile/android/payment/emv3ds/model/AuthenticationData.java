package com.cynorix.mobile.android.payment.emv3ds.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Authentication data the 3-D Secure look-up returns for a form of payment.
 */
public class AuthenticationData implements ProguardJsonMappable {

    @SerializedName("serverTransactionId")
    @Expose
    private String serverTransactionId;

    public String getServerTransactionId() {
        return serverTransactionId;
    }

    public void setServerTransactionId(String serverTransactionId) {
        this.serverTransactionId = serverTransactionId;
    }
}
