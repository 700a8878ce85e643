package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * The checkout's "upgradeEligibility": whether a complimentary upgrade can be requested for the
 * trip, the cabin codes open to it and the customer's saved preference for each cabin. Absent
 * lists read as empty.
 */
public class UpgradeEligibility implements ProguardJsonMappable
{
    @Expose
    private boolean upgradeAvailable;

    @Expose
    private List<String> availableCabinCodes;

    @Expose
    private List<CabinUpgradePreference> cabinUpgradePreferences;

    public boolean isUpgradeAvailable()
    {
        return upgradeAvailable;
    }

    public List<String> getAvailableCabinCodes()
    {
        return availableCabinCodes != null ? availableCabinCodes : new ArrayList<>();
    }

    public List<CabinUpgradePreference> getCabinUpgradePreferences()
    {
        return cabinUpgradePreferences != null ? cabinUpgradePreferences : new ArrayList<>();
    }
}
