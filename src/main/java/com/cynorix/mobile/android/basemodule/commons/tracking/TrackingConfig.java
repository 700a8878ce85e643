package com.cynorix.mobile.android.basemodule.commons.tracking;

import android.content.Context;
import android.util.Log;

import logging.Logger2;

/**
 * Analytics life-cycle settings: marks the app's pauses and resumes for session length, and
 * starts an assurance (validation) session from a deep link. See {@link OmnitureTracker}.
 */
public class TrackingConfig {

    private static boolean active;
    private static String assuranceSessionUrl;

    private final Context context;

    public TrackingConfig() {
        this(null);
    }

    TrackingConfig(Context context) {
        this.context = context;
    }

    public static class Builder {
        private Context context;

        public Builder withContext(Context context) {
            this.context = context;
            return this;
        }

        public TrackingConfig build() {
            return new TrackingConfig(context);
        }
    }

    /** The app came to the foreground: a session runs. */
    public void trackResume() {
        setActive(true);
    }

    /** The app left the foreground. */
    public void trackPause() {
        setActive(false);
    }

    private static synchronized void setActive(boolean isActive) {
        active = isActive;
        Logger2.log(OmnitureTracker.TAG, isActive ? "lifecycle start" : "lifecycle pause", Log.DEBUG);
    }

    public static synchronized boolean isSessionActive() {
        return active;
    }

    public static synchronized void startAssuranceSession(String url) {
        assuranceSessionUrl = url;
        Logger2.log(OmnitureTracker.TAG, "assurance session " + url, Log.DEBUG);
    }

    public static synchronized String getAssuranceSessionUrl() {
        return assuranceSessionUrl;
    }
}
