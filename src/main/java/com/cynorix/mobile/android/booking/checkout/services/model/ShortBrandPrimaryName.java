package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The short display name of a brand.
 */
public class ShortBrandPrimaryName implements ProguardJsonMappable
{
    @Expose
    @SerializedName("text")
    private String brandNameText;

    public String getBrandNameText()
    {
        return brandNameText;
    }
}
