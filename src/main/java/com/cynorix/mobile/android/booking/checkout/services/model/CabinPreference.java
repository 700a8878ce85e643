/*
 * Holds one cabin option with its availability, header text and a flag saying whether an upgrade
 * should be requested. The constructor sets every field, and only that flag can change afterwards.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 *        Model class for Cabin Preferences.
 */
public class CabinPreference implements ProguardJsonMappable
{
    @Expose
    private boolean shouldRequestUpgrade;
    @Expose
    private boolean isAvailable;
    @Expose
    private String cabin;
    @Expose
    private String cabinHeader;

    public CabinPreference(boolean shouldRequestUpgrade, boolean isAvailable, String cabin, String cabinHeader)
    {
        this.shouldRequestUpgrade = shouldRequestUpgrade;
        this.isAvailable = isAvailable;
        this.cabin = cabin;
        this.cabinHeader = cabinHeader;
    }

    /**
     * Reads the one flag a setter may have changed since construction; the availability and the
     * two strings stay as built.
     */
    public boolean shouldRequestUpgrade()
    {
        return shouldRequestUpgrade;
    }

    public String getCabin()
    {
        return cabin;
    }

    public boolean isAvailable()
    {
        return isAvailable;
    }

    public String getCabinHeader()
    {
        return cabinHeader;
    }

    public void setShouldRequestUpgrade(boolean shouldRequestUpgrade) {
        this.shouldRequestUpgrade = shouldRequestUpgrade;
    }
}
