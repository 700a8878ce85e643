package com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * A fare brand offered for miles (award) shopping in the search criteria of the defaults and lookups
 * response: its id and its display name.
 */
public class FareBrandsByMile implements ProguardJsonMappable {
    @Expose
    private String brandID;
    @Expose
    private String brandName;

    public String getBrandID() {
        return brandID;
    }

    public void setBrandID(String brandID) {
        this.brandID = brandID;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }
}
