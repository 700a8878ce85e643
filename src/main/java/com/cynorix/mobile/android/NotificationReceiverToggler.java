/*
 * Turns the two notification receivers off or on through ListUtils; enabling also sends a
 * broadcast with the ENABLE_LOCAL_NOTIFICATIONS action addressed to the scheduler receiver.
 */
package com.cynorix.mobile.android;

import android.content.Context;
import android.content.Intent;

import com.cynorix.mobile.android.basemodule.commons.util.IntentFactory;
import com.cynorix.mobile.android.notification.display.AlarmNotificationReceiver;
import com.cynorix.mobile.android.notification.schedule.NotificationAlarmsSchedulerReceiver;
import com.cynorix.mobile.android.util.ListUtils;

public class NotificationReceiverToggler
{

    private Context context;

    public NotificationReceiverToggler(Context context)
    {
        this.context = context;
    }

    public void disableNotificationReceivers()
    {
        ListUtils.disableComponent(context, NotificationAlarmsSchedulerReceiver.class);
        ListUtils.disableComponent(context, AlarmNotificationReceiver.class);
    }

    public void enableNotificationReceivers()
    {
        ListUtils.enableComponent(context, NotificationAlarmsSchedulerReceiver.class);
        ListUtils.enableComponent(context, AlarmNotificationReceiver.class);
        // The broadcast goes out only after both enable calls, so the scheduler receiver is
        // already switched on when it arrives; disabling sends nothing.
        Intent wakeUpClass = IntentFactory.classIntent("com.cynorix.mobile.android.ENABLE_LOCAL_NOTIFICATIONS", NotificationAlarmsSchedulerReceiver.class, context);
        // The second argument is the receiver permission, so only receivers holding the permission
        // named by broadcastActionName get this intent.
        context.sendBroadcast(wakeUpClass, IntentFactory.broadcastActionName(context));
    }
}
