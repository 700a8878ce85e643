package com.cynorix.mobile.services.bean.preselectmeals;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import java.util.HashMap;

/**
 * Analytics of the meal pre-selection entry points: the path a traveler took to the in-flight
 * menu (e.g. the flight card's "Select Your Entrée" cell), in the My Trips channel.
 */
public class PreSelectMealOmniture extends TrackingContext {

    private static final String CHANNEL = "my_trips";

    public PreSelectMealOmniture(Context context) {
        super(context);
    }

    /** The traveler opened meal pre-selection through the given path. */
    public void trackMealActionPath(String path) {
        HashMap<String, String> data = new HashMap<>();
        setChannel(CHANNEL, data);
        doTrackAction(path, data);
    }
}
