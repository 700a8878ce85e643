package com.cynorix.mobile.android.payment.upsell.models;

/**
 * One email address of the traveller, as the purchase summary lists it.
 */
public class EmailModel {
    private String emailAddress;
    private String emailLocationCode;
    private String type;

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getEmailLocationCode() {
        return emailLocationCode;
    }

    public String getType() {
        return type;
    }
}
