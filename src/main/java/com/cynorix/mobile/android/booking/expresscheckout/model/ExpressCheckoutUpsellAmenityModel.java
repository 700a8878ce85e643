package com.cynorix.mobile.android.booking.expresscheckout.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * One amenity an upsell's cabin offers: its text and the name of its icon.
 */
public class ExpressCheckoutUpsellAmenityModel implements ProguardJsonMappable {

    @Expose private String description;
    @Expose private String imageName;

    public String getDescription() {
        return description;
    }

    public String getImageName() {
        return imageName;
    }
}
