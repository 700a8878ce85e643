/*
 * Handles Firebase Cloud Messaging callbacks for incoming messages and token refreshes. Each
 * incoming message's data map goes to a push handler obtained through the Hilt entry point. When
 * the "mfa_account_recovery" toggle is on, the message is also passed to the PingOne SDK, which
 * turns messages it recognises into an approval notification. A new token is first checked against
 * the customer's notification setting and is then sent to PingOne under the same toggle. If a
 * device id was already stored, old registrations are cleared, and the token is then saved as the
 * device id.
 */
package com.cynorix.mobile.services.fcm;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.LocationNotificationPrefs;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.notification.MfaPushNotifier;
import com.cynorix.mobile.android.notification.PushMessageHandler;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.teltatec.pingidsdkv2.PingOne;
import com.teltatec.pingidsdkv2.PingOneSDKError;
import com.teltatec.pingidsdkv2.types.NotificationProvider;

import app.trips.cache.DatabaseHelper;

import entrypoint.EntryPointAccessor;

import java.util.Map;

import logging.Logger2;

import app.push.PushNotificationHelper;

import app.checkin.storage.GcmDeviceIdStore;

public class FCMIntentService extends FirebaseMessagingService {

    private static final String TAG = "FCMIntentService";

    /**
     * A missing setting (null) counts as enabled. Otherwise only a case-insensitive "true"
     * enables, so "TRUE" passes while "false", "yes" or an empty string block.
     */
    private boolean isNotificationEnabledFromCustomerSettings() {
        LocationNotificationPrefs locationNotificationPrefs = new LocationNotificationPrefs(this);
        String notificationsSetting = locationNotificationPrefs.getNotificationsSetting();

        return (notificationsSetting == null || "true".equalsIgnoreCase(notificationsSetting));
    }

    /**
     * When legacy push is active, push topics are registered for the stored registrations before
     * they are cleared. The clear runs whether or not that branch ran. Any exception is logged
     * rather than thrown, and the finally block closes the database helper on success and on
     * failure.
     */
    private void removeOldNotificationRegistration() {
        DatabaseHelper dbInstance = new DatabaseHelper(getApplicationContext());
        try {
            if (new PushNotificationHelper().isLegacyPushActive()) {
                new PushNotificationHelper().registerPushTopics(getApplicationContext(), dbInstance.getPushRegistrations());
            }
            dbInstance.clearPushRegistrations();
        } catch (Exception e) {
            Logger2.log(TAG, "Exception occurred while de-registering:" + e);
        } finally {
            dbInstance.close();
        }
    }

    /**
     * Kept as a separate seam so tests can pass their own handler and check the data map it
     * receives.
     */
    @VisibleForTesting
    void handlePushNotification(PushMessageHandler pushHandler, Map<String, String> data) {
        pushHandler.handle(data);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        PushMessageHandler pushHandler =
                EntryPointAccessor.get(getApplicationContext(), PushHandlerProvider.class).getPushHandler();
        // The generic handler runs for every message, before the toggle and PingOne checks and
        // regardless of their outcome.
        handlePushNotification(pushHandler, message.getData());

        ToggleManager manager = DeltaApplication.environmentsManager;
        // The manager can be null, and then PingOne processing is skipped just as when the toggle
        // is off.
        if (manager != null && manager.isToggleOn("mfa_account_recovery")) {
            PingOne.processRemoteNotification(this, message, (remoteNotificationObject, e) -> {
                Context ctx = getApplicationContext();
                MfaPushNotifier mfaPushNotifier = new MfaPushNotifier(ctx);

                // A null object means the SDK did not recognise the message as its own. The error
                // argument is not examined on either path.
                if (remoteNotificationObject == null) {
                    Logger2.log(TAG, "Received push message is not from PingOne for Customer");
                    return;
                }
                mfaPushNotifier.showApprovalNotification(remoteNotificationObject);
            });
        }
    }

    @Override
    public void onNewToken(String token) {
        // Opting out returns before anything below runs, including saving the token, so the
        // previously stored device id stays in place.
        if (!isNotificationEnabledFromCustomerSettings()) {
            return;
        }

        Logger2.log(TAG, "Refreshed token received");

        ToggleManager manager = DeltaApplication.environmentsManager;
        if (manager != null && manager.isToggleOn("mfa_account_recovery")) {
            PingOne.setDeviceToken(this, token, NotificationProvider.FCM, pingOneSDKErrors -> {
                if (pingOneSDKErrors != null) {
                    for (PingOneSDKError error : pingOneSDKErrors) {
                        ErrorLogger.log(TAG, new Throwable(error.getMessage()));
                    }
                }
            });
        }

        GcmDeviceIdStore gcmDeviceIdStore = new GcmDeviceIdStore(this);
        // The cleanup runs only when an earlier device id is stored. The new token is saved
        // afterwards so that this check still sees the previous value.
        if (gcmDeviceIdStore.getGcmDeviceId() != null) {
            removeOldNotificationRegistration();
        }

        gcmDeviceIdStore.setGcmDeviceId(token);
    }

}
