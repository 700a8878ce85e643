package com.cynorix.mobile.services.notification.action;

import android.content.Context;

import com.cynorix.mobile.android.notification.NotificationDetails;
import com.cynorix.mobile.services.notification.NotificationResourceMap;

/**
 * The NotificationDetails of each kind of rich push notification (the Details' subCategory):
 * "irop", "virtualQueueing" and "custom" each post to their own channel; any other kind goes to
 * the general one.
 */
public final class NotificationDetailsFactory {

    private NotificationDetailsFactory() {
    }

    public static NotificationDetails get(String subCategory, Context context) {
        int smallIcon = new NotificationResourceMap(context).getSmallIcon();
        if (subCategory == null) {
            return new NotificationDetails("general", "Notifications", smallIcon);
        }
        switch (subCategory) {
            case "irop":
                return new NotificationDetails("irop", "Flight changes", smallIcon);
            case "virtualQueueing":
                return new NotificationDetails("virtualQueueing", "Virtual queue", smallIcon);
            case "custom":
                return new NotificationDetails("custom", "Travel updates", smallIcon);
            default:
                return new NotificationDetails("general", "Notifications", smallIcon);
        }
    }
}
