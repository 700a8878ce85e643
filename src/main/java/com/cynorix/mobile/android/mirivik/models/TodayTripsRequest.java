package com.cynorix.mobile.android.mirivik.models;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;

import java.util.List;

/**
 * Body of the trips/today request: the trips to fetch airport mode data for.
 */
public class TodayTripsRequest implements ProguardJsonMappable {

    private final List<TodayTrip> trips;

    public TodayTripsRequest(List<TodayTrip> trips) {
        this.trips = trips;
    }

    public List<TodayTrip> getTrips() {
        return trips;
    }
}
