package com.cynorix.mobile.android.receipts.model;

import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.google.gson.annotations.Expose;
import java.util.Date;
import java.util.List;

/**
 * Details of a receipt for several products: each traveler with the receipts bought for them.
 */
public class MultiProductReceiptDetails extends ReceiptDetails
{
    @Expose
    private String recordLocator;

    @Expose
    private Date date;

    @Expose
    private Link detailsLink;

    @Expose
    private List<MultiProductPassenger> passengers;

    @Expose
    private Amount totalFare;

    public String getRecordLocator()
    {
        return recordLocator;
    }

    public Date getDate()
    {
        return date;
    }

    public Link getDetailsLink()
    {
        return detailsLink;
    }

    public List<MultiProductPassenger> getPassengers()
    {
        return passengers;
    }

    public Amount getTotalFare()
    {
        return totalFare;
    }

    @Override
    public ReceiptType getReceiptType()
    {
        return ReceiptType.MULTIPRODUCT;
    }
}
