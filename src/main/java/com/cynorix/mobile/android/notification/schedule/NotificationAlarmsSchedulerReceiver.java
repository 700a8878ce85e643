package com.cynorix.mobile.android.notification.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ItineraryManager;

import app.checkin.notify.CheckInNotificationSyncFactory;

/**
 * Keeps the local check-in notifications in line with the stored trips. It is told when a trip is
 * added ("NEW_PNR_ADDED"), deleted ("DELETE_PNR", "DELETE_PROFILE_PNR") or when local
 * notifications are switched back on ("ENABLE_LOCAL_NOTIFICATIONS"); NotificationReceiverToggler
 * disables it while notifications are off. Each time, it schedules the notifications that the
 * stored trips call for and cancels those whose trip is gone.
 */
public class NotificationAlarmsSchedulerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ItineraryManager itineraryManager = DeltaApplication.getInstance().getItineraryManager();
        if (itineraryManager == null) {
            return;
        }
        new CheckInNotificationSyncFactory().create(context.getApplicationContext())
                .syncNotifications(itineraryManager.getPnrInfoList());
    }
}
