/*
 * Broadcast receiver that, on every delivered intent, updates the itinerary-detail refresh stamp
 * and commits it, then for a "loginSuccess" action subscribes the number in the "SKYMILES_NUMBER"
 * extra to push notifications. The newer push path is preferred over the legacy one, and neither
 * runs when both are inactive.
 */
package com.cynorix.mobile.android.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynorix.apiclient.SpiceRequestExecutor;
import com.cynorix.mobile.android.basemodule.network.injection.NetworkEntryPoint;
import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager;
import com.cynorix.mobile.android.notification.FlightPushNotificationServiceManager;
import com.cynorix.mobile.android.notification.apiclient.OtnSubscriptionClient;
import com.cynorix.mobile.android.sharedprefs.SharedPreferenceManager;

import dagger.hilt.android.EntryPointAccessors;
import preferences.SharedPreferenceStore;
import app.checkin.storage.GcmDeviceIdStore;
import app.push.PushNotificationHelper;

/**
 * Takes action AFTER a successful login event.
 */
public class LoginEventReceiver extends BroadcastReceiver {
    private SharedPreferenceManager sharedPreferenceManager;
    /**
     * Last device id registered through this instance; it starts null, so the first login after
     * construction always registers.
     */
    private String deviceID;
    private PushNotificationHelper otnNotifications;

    public LoginEventReceiver(SharedPreferenceManager sharedPreferenceManager, PushNotificationHelper otnNotifications) {
        this.sharedPreferenceManager = sharedPreferenceManager;
        this.otnNotifications = otnNotifications;
    }

    private void subscribeToOTN(String skymilesNumber, Context context) {
        new OtnSubscriptionClient(context.getApplicationContext(), new SpiceRequestExecutor(context)).subscribe(skymilesNumber);
    }

    private void subscribeToSkyMilesFlightPushNotification(String skymilesNumber, Context context) {
        EntryPointAccessors.fromApplication(context, NetworkEntryPoint.class).getApiClient();
        LoginSharedPrefManager loginSharedPrefManager = new LoginSharedPrefManager(SharedPreferenceStore.getInstance(context));
        // Registration repeats only when the stored device id differs from the cached one or the
        // shared-preference flag asks for a retry; otherwise it is skipped.
        if (deviceID == null || !deviceID.equals(new GcmDeviceIdStore(context).getGcmDeviceId()) || loginSharedPrefManager.shouldTryNotificationRegistration()) {
            deviceID = new GcmDeviceIdStore(context).getGcmDeviceId();
            // The retry flag is cleared and the id cached before register is called, so this
            // method does not set the flag again if registration fails.
            loginSharedPrefManager.setTryNotificationRegistration(false);
            new FlightPushNotificationServiceManager(context).register(skymilesNumber);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs before the intent and action checks, so any broadcast reaching this receiver,
        // including one with a null intent, updates the stamp.
        sharedPreferenceManager.updateRefreshStamp(SharedPreferenceManager.RefreshInterval.ITIN_DETAIL, false);
        sharedPreferenceManager.commit2();
        if(intent!=null) {
            if("loginSuccess".equals(intent.getAction())){
                String skymilesNumber  = intent.getStringExtra("SKYMILES_NUMBER");
                if (otnNotifications.isPushV2Active()) {
                    subscribeToSkyMilesFlightPushNotification(skymilesNumber, context);
                } else if (otnNotifications.isLegacyPushActive()) {
                    subscribeToOTN(skymilesNumber, context);
                }
            }
        }
    }
}
