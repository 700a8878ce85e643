/*
 * Queues boarding-pass notifications and starts geofence registration by connecting to the
 * location client, but only when location permission is held; the notification lists and context
 * are state inherited from NotificationRequester.
 */
package com.cynorix.mobile.services.notification;

import android.content.Context;
import android.util.Log;

import com.cynorix.mobile.android.util.ListUtils;

import logging.Logger2;

import java.util.ArrayList;

public class BoardingPassNotificationRequester extends NotificationRequester {

    public BoardingPassNotificationRequester(Context context) {
        super(context);
    }

    /**
     * Only adds to the pending list; nothing is registered with the location client until
     * registerNotification runs.
     */
    public void addNotificationToBeRegistered(DeltaNotification notification) {
        Logger2.log(BoardingPassNotificationRequester.class.getSimpleName(), "Adding Notification to be registered", Log.DEBUG);
        notifications.add(notification);
    }

    public void registerNotification() {
        Logger2.log(BoardingPassNotificationRequester.class.getSimpleName(), "Registering geo fence", Log.DEBUG);
        // Without permission the call just logs and returns, and queued notifications stay in the
        // list; with permission the existing list is reset before each connection.
        if (ListUtils.hasLocationPermission(context)) {
            existingNotifications = new ArrayList<>();
            connectToLocationClient();
        }
    }
}
