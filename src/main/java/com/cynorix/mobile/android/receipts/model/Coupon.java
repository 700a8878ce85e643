package com.cynorix.mobile.android.receipts.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * One coupon of a document: what was bought, for which flight and seat, and its total.
 */
public class Coupon implements ProguardJsonMappable
{
    @Expose
    private String description;

    @Expose
    private Flight flight;

    @Expose
    private String seatNumber;

    @Expose
    private Total total;

    public String getDescription()
    {
        return description;
    }

    public Flight getFlight()
    {
        return flight;
    }

    public String getSeatNumber()
    {
        return seatNumber;
    }

    public Total getTotal()
    {
        return total;
    }
}
