package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The image of a brand's upsell banner; the url may be relative to the content server.
 */
public class MobileUpsellImage implements ProguardJsonMappable
{
    @Expose
    private String url;

    public String getUrl()
    {
        return url;
    }
}
