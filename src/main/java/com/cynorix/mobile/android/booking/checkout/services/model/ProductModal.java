package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * A brand's product details; the checkout reads its seat experience (the amenity icons).
 */
public class ProductModal implements ProguardJsonMappable
{
    @Expose
    private SeatExperience seatExperience;

    /**
     * Short fare option label; null when the response omits it. Read by the upsell banners.
     */
    @Expose
    private ShortFareOption shortFareOption;

    /**
     * Highlighted short fare option, HTML markup allowed; null when the response omits it.
     */
    @Expose
    private String shortFareOptionHighlight;

    public ShortFareOption getShortFareOption()
    {
        return shortFareOption;
    }

    public String getShortFareOptionHighlight()
    {
        return shortFareOptionHighlight;
    }

    public SeatExperience getSeatExperience()
    {
        return seatExperience;
    }
}
