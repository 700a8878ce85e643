package com.cynorix.mobile.android.receipts.model;

import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.google.gson.annotations.Expose;

import java.util.Date;
import java.util.List;

/**
 * Receipt details that list the travelers they were bought for, with the purchase date and the
 * link to the receipt itself.
 */
public abstract class ReceiptDetailsWithPassengers extends ReceiptDetails
{
    @Expose
    private List<Passenger> passengers;

    @Expose
    private Date purchasedOn;

    @Expose
    private Link link;

    public List<Passenger> getPassengers()
    {
        return passengers;
    }

    /** The first traveler, or null when there is none. */
    public Passenger getPassenger()
    {
        return passengers != null && !passengers.isEmpty() ? passengers.get(0) : null;
    }

    public Date getPurchasedOn()
    {
        return purchasedOn;
    }

    public Date getDate()
    {
        return purchasedOn;
    }

    public Link getLink()
    {
        return link;
    }

    /** Complete when there is at least one traveler to show. */
    @Override
    public boolean isComplete()
    {
        return getPassenger() != null;
    }
}
