package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link;
import com.google.gson.annotations.Expose;

/**
 * The answer to a seat save during a flight change: the link the flight change flow goes on with.
 */
public class SaveSeatMapFlightChangeResponseModel {

    @Expose
    private Link link;

    public Link getLink() {
        return link;
    }
}
