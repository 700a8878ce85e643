package com.cynorix.mobile.android.basemodule.commons.tracking;

import android.net.Uri;
import android.util.Log;

import logging.Logger2;

/**
 * The deep-link open event of the attribution service. That service (a marketing SDK) is not part
 * of this build: this stand-in only logs the opened link and never calls the listener back with
 * attribution data.
 */
public final class TrackingEvent {

    private static final String TAG = "TrackingEvent";

    /** Receives the attribution result of a tracked link; the stand-in sends none. */
    public interface Listener {
    }

    private TrackingEvent() {
    }

    public void track(Listener listener, Uri uri) {
        Logger2.log(TAG, "deep link open " + uri, Log.DEBUG);
    }

    public static final class Builder {

        public TrackingEvent build() {
            return new TrackingEvent();
        }
    }
}
