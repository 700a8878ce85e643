package com.cynorix.mobile.android.receipts.model;

import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.google.gson.annotations.Expose;

import java.util.Date;

/**
 * One row of the receipts list, read from JSON by Gson. The type names a constant of the list's
 * ReceiptType (FLIGHT, CAR, ...).
 */
public class Receipt implements ProguardJsonMappable
{
    @Expose
    private String type;

    @Expose
    private String receiptNumber;

    @Expose
    private String recordLocator;

    @Expose
    private Date date;

    @Expose
    private Amount amount;

    @Expose
    private String title;

    @Expose
    private String origin;

    @Expose
    private String destination;

    @Expose
    private boolean itinerary;

    @Expose
    private VacationInfo vacationInfo;

    @Expose
    private Link link;

    public String getType()
    {
        return type;
    }

    public String getReceiptNumber()
    {
        return receiptNumber;
    }

    public String getRecordLocator()
    {
        return recordLocator;
    }

    public Date getDate()
    {
        return date;
    }

    public Amount getAmount()
    {
        return amount;
    }

    public String getTitle()
    {
        return title;
    }

    public String getOrigin()
    {
        return origin;
    }

    public String getDestination()
    {
        return destination;
    }

    public boolean hasItinerary()
    {
        return itinerary;
    }

    public VacationInfo getVacationInfo()
    {
        return vacationInfo;
    }

    /** The link to this receipt's details; absent when the service sent none. */
    public Optional<Link> getLink()
    {
        return Optional.fromNullable(link);
    }
}
