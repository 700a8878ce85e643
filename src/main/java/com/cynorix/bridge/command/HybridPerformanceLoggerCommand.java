/*
 * Starts or stops a named performance trace for the bridge. execute reads the boolean "isStart"
 * and the string "name", then calls startTrace when isStart is true and stopTrace otherwise.
 */
package com.cynorix.bridge.command;

import android.content.Context;

import com.cynorix.bridge.NativeCommand;
import com.cynorix.bridge.nativeflow.NativeFlowCallBack;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import analytics.AnalyticsTracker2;

public class HybridPerformanceLoggerCommand implements NativeCommand {

    private final static String TAG = HybridPerformanceLoggerCommand.class.getSimpleName();
    private static final String IS_START = "isStart";
    private static final String NAME = "name";

    @Override
    public void execute(Context context, String json, NativeFlowCallBack nativeFlowCallBack) {
        // A missing key or malformed JSON is logged, no trace is started or stopped, and the
        // callback is never used.
        try {
            JSONObject performanceParams = new JSONObject(json);
            boolean isStart = performanceParams.getBoolean(IS_START);
            String traceName = performanceParams.getString(NAME);

            if (isStart) {
                AnalyticsTracker2.startTrace(traceName);
            } else {
                AnalyticsTracker2.stopTrace(traceName);
            }
        } catch (JSONException e) {
            Logger2.log(TAG, e, 6);
        }
    }
}
