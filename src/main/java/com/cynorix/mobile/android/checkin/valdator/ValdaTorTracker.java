package com.cynorix.mobile.android.checkin.valdator;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import java.util.HashMap;

/** Analytics of the auto check-in (ValdaTor) hazmat and baggage disclaimer screens. */
public class ValdaTorTracker extends TrackingContext {

    public ValdaTorTracker(Context context) {
        super(context);
    }

    /** The user acknowledged the hazardous-materials disclaimer. */
    public void trackAcknowledgeTap() {
        HashMap<String, String> data = new HashMap<>();
        String action = "check-in:hazmat disclaimer:acknowledge tap";
        setChannel("check-in", data);
        data.put(KEY_LINK_NAME, action);
        doTrackAction(action, data);
    }
}
