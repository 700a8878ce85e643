/*
 * Records that the profile was refreshed. When the "refresh" value parses as true, the
 * REFRESH_PROFILE stamp is updated and committed on the shared preference manager. That manager
 * comes from the injected ProfileRefreshUtility. The save step is a protected method that
 * subclasses may override.
 */
package com.cynorix.bridge.command;

import android.content.Context;

import com.cynorix.bridge.NativeCommand;
import com.cynorix.bridge.NativeCommandExecutor;
import com.cynorix.bridge.nativeflow.NativeFlowCallBack;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileRefreshCommand implements NativeCommand {

    private final static String TAG = ProfileRefreshCommand.class.getSimpleName();
    private static final String REFRESH = "refresh";
    private final NativeCommandExecutor.ProfileRefreshUtility profileRefreshUtility;

    public ProfileRefreshCommand(NativeCommandExecutor.ProfileRefreshUtility profileRefreshUtility) {
        this.profileRefreshUtility = profileRefreshUtility;
    }

    @Override
    public void execute(Context context, String json, NativeFlowCallBack nativeFlowCallBack) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The value is read as a string and passed to Boolean.parseBoolean. Only "true", in
            // any letter case, counts as true; "1" or "yes" leave the stamp untouched.
            boolean didRefresh = Boolean.parseBoolean(jsonObject.getString(REFRESH));

            if (didRefresh) {
                saveRefreshProfileTimestampToSharedPreferenceManager(context);
            }
        } catch (JSONException ex) {
            Logger2.error(TAG, ex);
        }
    }

    protected void saveRefreshProfileTimestampToSharedPreferenceManager(Context context) {
        SharedPreferenceManager sharedPreferenceManager = profileRefreshUtility.getSharedPreferenceManager(context);
        sharedPreferenceManager.updateRefreshStamp(SharedPreferenceManager.RefreshInterval.REFRESH_PROFILE, false);
        sharedPreferenceManager.commit2();
    }
}
