package com.cynorix.mobile.android.booking.checkout.services.model.cardoffers;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The "colors" of a card offer's content, as hex colour strings for the offer banner.
 */
public class CardColorModel implements ProguardJsonMappable {

    @Expose
    private String dominantColorHex;

    @Expose
    private String primaryColor;

    @Expose
    private String secondaryColor;

    public String getDominantColorHex() {
        return dominantColorHex;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }
}
