package com.cynorix.mobile.trips;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import java.util.HashMap;

/**
 * Analytics of the trips screens: the "join SkyMiles" action taken from a trip (the enrollment
 * banner), in the My Trips channel.
 */
public class TripsOmniture extends TrackingContext {

    private static final String CHANNEL = "my_trips";
    private static final String ACTION_JOIN_SKYMILES = "my trips:join skymiles";

    public TripsOmniture(Context context) {
        super(context);
    }

    /** The traveler chose to join SkyMiles from a trip. */
    public void trackMyTripsAction() {
        HashMap<String, String> data = new HashMap<>();
        setChannel(CHANNEL, data);
        doTrackAction(ACTION_JOIN_SKYMILES, data);
    }
}
