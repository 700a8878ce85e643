/*
 * Request body for the account verification call. It carries a username, a password and a request
 * payload string. @SerializedName sends the fields user and plainPassword under the keys username
 * and password, while requestPayload goes under its own name.
 */
package com.cynorix.mobile.android.booking.reshop.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReshopAccountVerificationRequestModel implements ProguardJsonMappable {

    @Expose
    @SerializedName("username")
    private String user;

    @Expose
    @SerializedName("password")
    private String plainPassword;

    @Expose
    private String requestPayload;

    public ReshopAccountVerificationRequestModel()  {}

    /**
     * Arguments are ordered payload, user, password, which differs from the field order, so check
     * call sites when changing it.
     */
    public ReshopAccountVerificationRequestModel(String requestPayload, String user, String plainPassword)  {
        this.requestPayload = requestPayload;
        this.user = user;
        this.plainPassword = plainPassword;
    }

    public String getUser() {
        return user;
    }

    public String getPlainPassword() {
        return plainPassword;
    }

    public String getRequestPayload() {
        return requestPayload;
    }

}
