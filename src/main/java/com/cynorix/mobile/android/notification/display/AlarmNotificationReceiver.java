package com.cynorix.mobile.android.notification.display;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import logging.Logger2;

/**
 * The receiver of the local-notification alarms, which NotificationReceiverToggler switches on and
 * off with NotificationAlarmsSchedulerReceiver as the customer turns notifications on and off.
 * This version schedules its check-in notifications as jobs (CheckInNotificationScheduler), and no
 * code sets an alarm for this receiver: an intent that still reaches it is logged and dropped.
 */
public class AlarmNotificationReceiver extends BroadcastReceiver {

    private static final String TAG = "AlarmNotificationReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.log(TAG, "No local notification is shown for " + intent, Log.DEBUG);
    }
}
