/*
 * Read-only cabin upgrade option with no setters or constructor, so its values come only from
 * deserialization.
 */
package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CabinUpgradePreference implements ProguardJsonMappable
{
    @Expose
    private String cabinCode;

    @Expose
    private String cabinName;

    /**
     * The JSON key is spelled isEligibile, and eligibility arrives as a string, not a boolean.
     */
    @Expose
    @SerializedName("isEligibile")
    private String isEligible;

    @Expose
    private boolean isOptIn;

    @Expose
    private String brandID;

    public String getCabinCode() {
        return cabinCode;
    }

    public String getCabinName() {
        return cabinName;
    }

    public String getIsEligible() {
        return isEligible;
    }

    public boolean isOptIn() {
        return isOptIn;
    }

    public String getBrandID() {
        return brandID;
    }
}
