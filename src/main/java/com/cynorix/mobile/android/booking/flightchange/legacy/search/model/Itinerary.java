package com.cynorix.mobile.android.booking.flightchange.legacy.search.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * One result of the flight change search: its trips and the fares offered for them.
 */
public class Itinerary implements ProguardJsonMappable {

    @Expose private List<Trip> trips = new ArrayList<>();
    @Expose private List<Fare> fares = new ArrayList<>();

    public List<Trip> getTrips() {
        return trips;
    }

    public List<Fare> getFares() {
        return fares;
    }
}
