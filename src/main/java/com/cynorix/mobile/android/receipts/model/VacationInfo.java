/*
 * Holds seven boolean flags that Gson reads from exposed JSON fields. None has an initializer, so
 * any flag whose key is missing stays false. The getters only read the flags back; nothing here
 * changes them after parsing.
 */
package com.cynorix.mobile.android.receipts.model;

import com.google.gson.annotations.Expose;

public class VacationInfo
{
    @Expose
    private boolean hasCar;
    @Expose
    private boolean hasInsurance;
    @Expose
    private boolean hasFlight;
    @Expose
    private boolean hasGroundTransport;
    @Expose
    private boolean hasHotel;
    @Expose
    private boolean hasPeltania;
    @Expose
    private boolean hasActivity;

    public boolean hasCar()
    {
        return hasCar;
    }

    public boolean hasInsurance()
    {
        return hasInsurance;
    }

    public boolean hasFlight()
    {
        return hasFlight;
    }

    public boolean hasHotel()
    {
        return hasHotel;
    }

    public boolean hasActivity()
    {
        return hasActivity;
    }

    public boolean hasGroundTransport()
    {
        return hasGroundTransport;
    }
}
