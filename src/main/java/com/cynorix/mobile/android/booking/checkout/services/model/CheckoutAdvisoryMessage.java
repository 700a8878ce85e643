/*
 * Holds an advisory message key plus a map of named data items, read from the JSON key dataMap,
 * with each item parsed as a CheckoutAdvisoryDataMapItem.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Advisory Message Bean Class to hold values
 */
public class CheckoutAdvisoryMessage
{
    @Expose
    private String messageKey;

    @Expose @SerializedName("dataMap") private Map<String, CheckoutAdvisoryDataMapItem> checkoutAdvisoryDataMap;

    public String getMessageKey()
    {
        return messageKey;
    }

    /**
     * Returns the parsed map itself, which stays null when the response has no dataMap.
     */
    public Map<String, CheckoutAdvisoryDataMapItem> getCheckoutAdvisoryDataMap() {
        return checkoutAdvisoryDataMap;
    }
}
