/*
 * Gson model of a login reply. When Gson is built to honour @Expose, only the annotated fields are
 * read. Those fields cover the name, prefix, medallion, SkyMiles and status data. Getters expose
 * the profile fields, while status, loginPwd and forceCreatePassword have no getter here.
 */
package com.cynorix.mobile.android.login.models.legacy;

import com.cynorix.mobile.android.basemodule.commons.serialization.CollectionTypeAdapterFactory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;

import java.util.List;

public class LoginResponse {
    @Expose
    private String firstName;

    @Expose
    private String lastName;

    @Expose
    private String medallionStatus;

    @Expose
    private String prefix;

    /**
     * Deserialized through CollectionTypeAdapterFactory instead of Gson's default list handling,
     * so that factory decides which JSON shapes this field accepts.
     */
    @Expose
    @JsonAdapter(CollectionTypeAdapterFactory.class)
    private List<String> millionMiler;

    @Expose
    private String skyPriority;

    @Expose
    private String smBalance;

    @Expose
    private String smDisplayName;

    @Expose
    private String smNumber;

    @Expose
    private String status;

    /**
     * A Boolean wrapper rather than a boolean, so this stays null when the key is missing from the
     * reply.
     */
    @Expose
    private Boolean loginPwd;

    @Expose
    private Boolean forceCreatePassword;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMedallionStatus() {
        return medallionStatus;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSkyPriority() {
        return skyPriority;
    }

    public String getSmBalance() {
        return smBalance;
    }

    public String getSmDisplayName() {
        return smDisplayName;
    }

    public String getSmNumber() {
        return smNumber;
    }

    public List<String> getMillionMiler() {
        return millionMiler;
    }
}
