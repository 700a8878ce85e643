package com.cynorix.mobile.android.receipts.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * A traveler on a receipt: name, loyalty number, tickets and documents (EMDs) bought, and total.
 * The "first" getters read the first ticket or document and give null when there is none.
 */
public class Passenger implements ProguardJsonMappable
{
    @Expose
    private String name;

    @Expose
    private String skyMilesNumber;

    @Expose
    private List<Ticket> tickets;

    @Expose
    private List<Emd> emds;

    @Expose
    private Amount total;

    public String getName()
    {
        return name;
    }

    public String getSkyMilesNumber()
    {
        return skyMilesNumber;
    }

    public List<Emd> getEmds()
    {
        return emds;
    }

    public Amount getTotal()
    {
        return total;
    }

    public Emd getFirstEmd()
    {
        return emds != null && !emds.isEmpty() ? emds.get(0) : null;
    }

    public String getFirstEmdNumber()
    {
        Emd emd = getFirstEmd();
        return emd != null ? emd.getDocumentNumber() : null;
    }

    public String getFirstEmdDescription()
    {
        Emd emd = getFirstEmd();
        return emd != null ? emd.getDescription() : null;
    }

    /** An EMD is the traveler's document for non-ticket purchases, so this is the first EMD's number. */
    public String getFirstDocumentNumber()
    {
        return getFirstEmdNumber();
    }

    public String getFirstDocumentDescription()
    {
        return getFirstEmdDescription();
    }

    private Ticket getFirstTicket()
    {
        return tickets != null && !tickets.isEmpty() ? tickets.get(0) : null;
    }

    public String getTicketNumber()
    {
        Ticket ticket = getFirstTicket();
        return ticket != null ? ticket.getDocumentNumber() : null;
    }

    public String getShopType()
    {
        Ticket ticket = getFirstTicket();
        return ticket != null ? ticket.getShopType() : null;
    }

    public Fare getFare()
    {
        Ticket ticket = getFirstTicket();
        return ticket != null ? ticket.getFare() : null;
    }

    public Optional<ReissueFare> getReissueFare()
    {
        Ticket ticket = getFirstTicket();
        return ticket != null ? ticket.getReissueFare() : Optional.<ReissueFare>absent();
    }
}
