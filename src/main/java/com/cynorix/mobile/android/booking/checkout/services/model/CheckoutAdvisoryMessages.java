package com.cynorix.mobile.android.booking.checkout.services.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cart's advisory messages, each under its message key.
 */
public class CheckoutAdvisoryMessages
{
    @Expose
    @SerializedName("advisoryMessages")
    private List<CheckoutAdvisoryMessage> checkoutAdvisoryMessageList;

    public List<CheckoutAdvisoryMessage> getCheckoutAdvisoryMessageList()
    {
        return checkoutAdvisoryMessageList;
    }
}
