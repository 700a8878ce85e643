package com.cynorix.mobile.android.booking.flightchange.legacy.search.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * The flight change search results: the itineraries offered in place of the current flight.
 */
public class FlightChangeSearchResponse implements ProguardJsonMappable {

    @Expose private List<Itinerary> itineraries = new ArrayList<>();

    public List<Itinerary> getItineraries() {
        return itineraries;
    }
}
