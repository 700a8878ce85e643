package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * This Bean Class is used to hold value for brand name
 */
public class BrandPrimaryName implements ProguardJsonMappable
{
    /**
     * The JSON key is "text"; brandName exists only on the Java side.
     */
    @Expose
    @SerializedName("text")
    private String brandName;

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandName() {
        return brandName;
    }
}
