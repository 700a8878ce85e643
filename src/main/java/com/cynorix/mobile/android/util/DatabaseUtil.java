/*
 * Clears login-related local data. It deletes all profile PNRs and the notifications not in the
 * PNR table, then closes the database. It then broadcasts a delete-profile-PNR intent to
 * NotificationAlarmsSchedulerReceiver, limited to receivers holding the permission that
 * IntentFactory names.
 */
package com.cynorix.mobile.android.util;

import android.content.Context;
import android.content.Intent;

import com.cynorix.mobile.android.basemodule.commons.util.IntentFactory;
import com.cynorix.mobile.android.database.DatabaseHelper;
import com.cynorix.mobile.android.notification.schedule.NotificationAlarmsSchedulerReceiver;

public class DatabaseUtil {

    public static void clearLoginRelatedDatabaseData(Context context) {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        databaseHelper.deleteAllProfilePNRs();
        databaseHelper.deleteNotificationsNotInPnrTable();
        databaseHelper.closeDatabase();

        Intent intent = IntentFactory.classIntent("com.cynorix.mobile.android.DELETE_PROFILE_PNR", NotificationAlarmsSchedulerReceiver.class, context);
        context.sendBroadcast(intent, IntentFactory.broadcastActionName(context));
    }
}
