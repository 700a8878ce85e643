/*
 * Gson model of the silent-push JSON, holding the booking's confirmation number and customer ids.
 */
package com.cynorix.mobile.services.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EbpNotificationPayload {

    /**
     * The JSON key is pnr, not the field name.
     */
    @SerializedName("pnr")
    @Expose
    private String confirmationNumber;

    @Expose
    private List<String> customerIds;

    public String getConfirmationNumber() {
        return confirmationNumber;
    }

    public List<String> getCustomerIds() {
        return customerIds;
    }
}
