package com.cynorix.mobile.android.booking.checkout.services.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One entry of an advisory message's "dataMap": the message to show and the flight numbers it
 * applies to.
 */
public class CheckoutAdvisoryDataMapItem
{
    @Expose
    private String message;

    @Expose
    private List<String> flightNumbers;

    public String getMessage()
    {
        return message;
    }

    public List<String> getFlightNumbers()
    {
        return flightNumbers;
    }
}
