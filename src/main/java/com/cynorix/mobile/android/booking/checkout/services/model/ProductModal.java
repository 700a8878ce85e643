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

    public SeatExperience getSeatExperience()
    {
        return seatExperience;
    }
}
