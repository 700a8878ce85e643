/*
 * Opens the login screen for a bridge request that needs sign-in, passing the callback token and a
 * showLinks flag read from the JSON parameters. If the parameters cannot be parsed, the error goes
 * to both loggers and no screen starts.
 */
package com.cynorix.bridge.nativeflow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cynorix.bridge.NativeFlowExecutor;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.oauth.view.LoginActivity;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import logging.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class ForceLoginFlow implements NativeFlowExecutor {

    /**
     * Serves as both the JSON key that is read and the intent extra key under which the flag is
     * sent.
     */
    public static final String SHOW_LINKS = "showLinks";

    private static final String TAG = ForceLoginFlow.class.getSimpleName();

    @Override
    public void start(Context context, String calllBackToken, String actionParams) {
        try {
            JSONObject param = new JSONObject(actionParams);
            // getBoolean throws when the key is missing or its value cannot be turned into a
            // boolean, so the flag is required and the catch below skips the login screen.
            boolean showLinks = param.getBoolean(SHOW_LINKS);
            Intent forceLoginIntent = new Intent(context, LoginActivity.class);
            forceLoginIntent.putExtra("com.cynorix.mobile.android.callbackToken", calllBackToken);
            forceLoginIntent.putExtra(SHOW_LINKS, showLinks);
            Activity activity = (Activity) FragmentComponentManager.findActivity(context);
            activity.startActivityForResult(forceLoginIntent, 830);

        } catch (JSONException e) {
        	AppLogger.error(TAG, e);
			ErrorLogger.logError(TAG,e);
        }
    }


}
