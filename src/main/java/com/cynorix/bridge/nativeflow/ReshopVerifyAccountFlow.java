/*
 * Opens the login screen to verify the account in a reshop flow. It passes the callback token and
 * a cache key taken from the JSON parameters, and requests the result under code 900. A parse
 * failure is only logged, and the screen still opens.
 */
package com.cynorix.bridge.nativeflow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cynorix.bridge.NativeFlowExecutor;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.oauth.view.LoginActivity;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ReshopVerifyAccountFlow implements NativeFlowExecutor {
    private static final String TAG = ReshopVerifyAccountFlow.class.getSimpleName();
    public static final int RESHOP_VERIFY_ACCOUNT_FLOW_REQUEST_CODE = 900;

    /**
     * JSON key whose value becomes the reshop cache key extra.
     */
    private static final String RESHOP_CACHE_KEY = "cacheKey";

    @Override
    public void start(Context context, String calllBackToken, String actionParams) {
        // Starts as an empty key, which is what gets sent when the key is absent or the JSON
        // cannot be parsed.
        String cacheKey = "";

        try {
            JSONObject object = new JSONObject(actionParams);
            if (object.has(RESHOP_CACHE_KEY)) {
                cacheKey = object.getString(RESHOP_CACHE_KEY);
            }
        } catch (JSONException e) {
            ErrorLogger.logError(TAG, e);
        }
        Intent verifyAccountIntent = new Intent(context, LoginActivity.class);
        verifyAccountIntent.putExtra("com.cynorix.mobile.android.callbackToken", calllBackToken);
        verifyAccountIntent.putExtra("com.cynorix.mobile.android.reshop_cacheKey", cacheKey);
        Activity activity = (Activity) FragmentComponentManager.findActivity(context);
        activity.startActivityForResult(verifyAccountIntent, RESHOP_VERIFY_ACCOUNT_FLOW_REQUEST_CODE);
    }
}
