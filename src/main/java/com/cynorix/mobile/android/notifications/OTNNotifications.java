/*
 * Picks between version 1 and version 2 flight push notifications: both checks first require
 * areOTNNotificationsEnabled, then the "flight_push_notifications_V2" toggle chooses one, so at
 * most one of them returns true.
 */
package com.cynorix.mobile.android.notifications;

import android.content.Context;

import com.cynorix.mobile.android.DeltaApplication;

import java.util.List;

public class OTNNotifications {
    public boolean isOnPushNotificationsV2() {
        return areOTNNotificationsEnabled() && DeltaApplication.getEnvironmentsManager().isToggleOn("flight_push_notifications_V2");
    }

    public boolean isOnPushNotificationsV1() {
        return areOTNNotificationsEnabled() && !DeltaApplication.getEnvironmentsManager().isToggleOn("flight_push_notifications_V2");
    }

    public void deRegisterOTNNotifications(Context context, List<String> pnrs) {
        // Need to implement, if we have OTN notifications feature
    }

    @Deprecated
    public boolean areOTNNotificationsEnabled() {
        // Because this returns false, both version checks return false whatever the toggle says.
        return false;
    }
}
