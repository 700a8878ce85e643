/*
 * Holds analytics values read from JSON for the apply action: an action name, a custom link name
 * and an integer offer-selected value, which reads 0 when the key is absent.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.cardoffers;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class ApplyTrackingModel implements ProguardJsonMappable {

    @Expose
    private String trackAction;

    @Expose
    private String customLinkName;

    @Expose
    private int offerSelected;

    public String getTrackAction() {
        return trackAction;
    }

    public String getCustomLinkName() {
        return customLinkName;
    }

    public int getOfferSelected() {
        return offerSelected;
    }
}
