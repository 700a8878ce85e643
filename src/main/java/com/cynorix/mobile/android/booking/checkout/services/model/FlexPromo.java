package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The flexibility promotion of a refundable brand; its header text describes the upsell.
 */
public class FlexPromo implements ProguardJsonMappable
{
    @Expose
    private FlexPromoHeader flexPromoHeader;

    public FlexPromoHeader getFlexPromoHeader()
    {
        return flexPromoHeader;
    }

    public static class FlexPromoHeader implements ProguardJsonMappable
    {
        @Expose
        @SerializedName("text")
        private String flexPromoText;

        public String getFlexPromoText()
        {
            return flexPromoText;
        }
    }
}
