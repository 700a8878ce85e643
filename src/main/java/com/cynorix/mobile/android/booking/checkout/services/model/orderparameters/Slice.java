package com.cynorix.mobile.android.booking.checkout.services.model.orderparameters;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * One trip of the itinerary: its flights and its number of stops.
 */
public class Slice implements ProguardJsonMappable {

    @Expose
    private List<Flight> flights;

    @Expose
    private int stopCount;

    public Slice(List<Flight> flights, int stopCount) {
        this.flights = flights;
        this.stopCount = stopCount;
    }

    public List<Flight> getFlights() {
        return flights;
    }

    public int getStopCount() {
        return stopCount;
    }
}
