package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * A text of the branded content, such as the upgrade request header of a brand.
 */
public class BrandContentText implements ProguardJsonMappable
{
    @Expose
    private String text;

    public String getText()
    {
        return text;
    }
}
