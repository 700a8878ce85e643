/*
 * Holds analytics values read from JSON for showing an offer: a track state name, a template type
 * and an integer offer-presented value, which reads 0 when the key is absent.
 */
package com.cynorix.mobile.android.booking.checkout.services.model.cardoffers;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

public class StateTrackingModel implements ProguardJsonMappable {

    @Expose
    private String trackState;

    @Expose
    private int offerPresented;

    @Expose
    private String templateType;

    public String getTrackState() {
        return trackState;
    }

    public int getOfferPresented() {
        return offerPresented;
    }

    public String getTemplateType() {
        return templateType;
    }
}
