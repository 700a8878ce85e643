package com.cynorix.mobile.android.checkin.valdator;

import android.content.Context;

/** The ValdaTor tracker under the name the older disclaimer screen uses. */
public class ValdaTorOmniture extends ValdaTorTracker {

    public ValdaTorOmniture(Context context) {
        super(context);
    }

    public void trackHazmatAcknowledgementTapped() {
        trackAcknowledgeTap();
    }
}
