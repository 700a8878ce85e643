package com.cynorix.bridge;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import logging.Logger2;

/**
 * The "nativeTracker" object of the scripts: tracks their page views and actions with the app's
 * analytics. Context data comes as a JSON object of strings.
 */
public class NativeOmniture extends TrackingContext {

    private static final String TAG = "NativeOmniture";

    public NativeOmniture(Context context) {
        super(context);
    }

    public void trackState(String pageName, String contextDataJson) {
        doTrack(pageName, toMap(contextDataJson));
    }

    public void trackAction(String action, String contextDataJson) {
        doTrackAction(action, toMap(contextDataJson));
    }

    private static Map<String, String> toMap(String json) {
        Map<String, String> data = new HashMap<>();
        if (json == null || json.isEmpty()) {
            return data;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                data.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            Logger2.error(TAG, e);
        }
        return data;
    }
}
