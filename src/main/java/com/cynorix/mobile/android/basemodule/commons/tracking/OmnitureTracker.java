package com.cynorix.mobile.android.basemodule.commons.tracking;

import android.content.Context;
import android.util.Log;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import logging.Logger2;

/**
 * Sends page views (states) and actions with their context data to the analytics service. The
 * analytics SDK (Adobe Marketing Mobile) is not served to this build, so this stand-in records
 * each hit in the app's log and keeps the last one for inspection.
 */
public class OmnitureTracker {

    static final String TAG = "OmnitureTracker";

    private static Hit lastHit;

    /** One hit: a state or an action with its data. */
    public static final class Hit {
        public final boolean isAction;
        public final String name;
        public final Map<String, Object> data;

        Hit(boolean isAction, String name, Map<String, ?> data) {
            this.isAction = isAction;
            this.name = name;
            this.data = Collections.unmodifiableMap(data == null ? new LinkedHashMap<String, Object>() : new LinkedHashMap<String, Object>(data));
        }
    }

    protected final Context context;

    /** deviceInfo and appInfo describe the device and app build; the stand-in keeps no use for them. */
    public OmnitureTracker(Context context, Object deviceInfo, Object appInfo) {
        this.context = context;
    }

    public OmnitureTracker(Context context) {
        this.context = context;
    }

    public void trackState(String state, Map<String, ?> data) {
        record(new Hit(false, state, data));
    }

    public void trackAction(String action, Map<String, ?> data) {
        record(new Hit(true, action, data));
    }

    /** The stand-in keeps no visitor identities: the sync is logged only. */
    public void syncIdentifier(String identifierType, String identifier, int authenticationState) {
        Logger2.log(TAG, "identity " + identifierType + " state " + authenticationState, Log.DEBUG);
    }

    private static synchronized void record(Hit hit) {
        lastHit = hit;
        Logger2.log(TAG, (hit.isAction ? "action " : "state ") + hit.name + " " + hit.data, Log.DEBUG);
    }

    /** The last hit sent, or null. */
    public static synchronized Hit getLastHit() {
        return lastHit;
    }
}
