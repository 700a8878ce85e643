package com.cynorix.mobile.services.bean.alacarte;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/** One amenity of the cabin an upsell offer leads to: its text and icon (a relative URL). */
public class AlaCarteUpsellFareAmenity implements Serializable {

    @Expose
    private String description;
    @Expose
    private String imageURL;

    public String getDescription() {
        return description;
    }

    public String getImageURL() {
        return imageURL;
    }
}
