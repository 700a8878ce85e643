package com.cynorix.mobile.android.mydelta;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import java.util.HashMap;

/**
 * Tracking of the My Account (SkyMiles) page's own content, in the "skymiles" channel.
 */
public class MyAccountTracker extends TrackingContext {

    public MyAccountTracker(Context context) {
        super(context);
    }

    /** The Lyft affiliate banner shown on the SkyMiles page. */
    public void trackSkyMilesLyftBanner() {
        HashMap<String, String> map = new HashMap<>();
        setChannel("skymiles", map);
        doTrackAction("skymiles: lyft banner", map);
    }
}
