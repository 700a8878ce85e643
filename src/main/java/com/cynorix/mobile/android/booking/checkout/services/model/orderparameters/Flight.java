package com.cynorix.mobile.android.booking.checkout.services.model.orderparameters;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.cynorix.mobile.services.bean.itineraries.Destination;
import com.cynorix.mobile.services.bean.itineraries.Origin;
import com.google.gson.annotations.Expose;

/**
 * One flight of a slice, by its origin and destination airports.
 */
public class Flight implements ProguardJsonMappable {

    @Expose
    private Origin origin;

    @Expose
    private Destination destination;

    public Flight(Origin origin, Destination destination) {
        this.origin = origin;
        this.destination = destination;
    }

    public Origin getOrigin() {
        return origin;
    }

    public Destination getDestination() {
        return destination;
    }
}
