package com.cynorix.mobile.android.receipts.model;

import com.cynorix.mobile.android.basemodule.commons.api.Link;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * Details of a flight receipt: the trip, its ticket coupons, how it was paid and its total.
 */
public class FlightReceiptDetails extends ReceiptDetailsWithPassengers
{
    @Expose
    private String pnr;

    @Expose
    private String recordLocator;

    @Expose
    private String documentNumber;

    @Expose
    private String originCode;

    @Expose
    private String destinationCode;

    @Expose
    private List<TicketCoupon> ticketCoupons;

    @Expose
    private FormOfPayment formOfPayment;

    @Expose
    private Amount total;

    @Expose
    private Link detailsLink;

    public String getPnr()
    {
        return pnr;
    }

    public String getRecordLocator()
    {
        return recordLocator;
    }

    public String getDocumentNumber()
    {
        return documentNumber;
    }

    public String getOriginCode()
    {
        return originCode;
    }

    public String getDestinationCode()
    {
        return destinationCode;
    }

    public List<TicketCoupon> getTicketCoupons()
    {
        return ticketCoupons;
    }

    public FormOfPayment getFormOfPayment()
    {
        return formOfPayment;
    }

    public Amount getTotal()
    {
        return total;
    }

    public Link getDetailsLink()
    {
        return detailsLink;
    }

    @Override
    public ReceiptType getReceiptType()
    {
        return ReceiptType.FLIGHT;
    }
}
