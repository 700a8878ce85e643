package com.cynorix.mobile.android.mirivik.models;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Response of trips/today: the airport mode data of each trip, with the refresh intervals (in
 * milliseconds) that apply to all of them.
 */
public class MultiTripsResponse implements ProguardJsonMappable {

    @Expose
    private List<AirportModeResponse> airportModes;
    @Expose
    private long autoRefreshInterval;
    @Expose
    private long manualRefreshInterval;

    public MultiTripsResponse(List<AirportModeResponse> airportModes, long autoRefreshInterval, long manualRefreshInterval) {
        this.airportModes = airportModes;
        this.autoRefreshInterval = autoRefreshInterval;
        this.manualRefreshInterval = manualRefreshInterval;
    }

    public List<AirportModeResponse> getAirportModes() {
        return airportModes;
    }

    /** The same list as getAirportModes, under the name that MiriVikService reads. */
    public List<AirportModeResponse> getTrips() {
        return airportModes;
    }

    public long getAutoRefreshInterval() {
        return autoRefreshInterval;
    }

    public long getManualRefreshInterval() {
        return manualRefreshInterval;
    }
}
