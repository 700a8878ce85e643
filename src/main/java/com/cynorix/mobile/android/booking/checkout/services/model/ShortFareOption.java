package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The short fare option label of a brand's product modal (e.g. "Comfort+"). Callers read only the
 * text. The JSON key name is a guess from the getter the callers use.
 */
public class ShortFareOption implements ProguardJsonMappable
{
    @Expose
    @SerializedName("shortFareOptionText")
    private String shortFareOptionText;

    public String getShortFareOptionText()
    {
        return shortFareOptionText;
    }
}
