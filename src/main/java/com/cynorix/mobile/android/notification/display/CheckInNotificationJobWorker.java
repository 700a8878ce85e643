package com.cynorix.mobile.android.notification.display;

import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.net.Uri;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.notification.AndroidStatusBar;
import com.cynorix.mobile.android.notification.model.CheckInNotification;
import com.cynorix.mobile.services.notification.action.NotificationDetailsFactory;

import app.checkin.storage.CheckInNotificationStore;
import app.navigation2.HomeActivityLauncher;
import app.trips.cache.DatabaseHelper;

/**
 * Runs when check-in opens for a stored CheckInNotification (CheckInNotificationJob): posts the
 * "check-in is open" notification, whose tap opens the app's home screen, and removes the stored
 * notification, which has then been delivered. The job's "notification_uri_data" extra names it
 * (notify://app.example/notifications/{id}); a notification deleted meanwhile is not shown.
 */
public class CheckInNotificationJobWorker extends JobService {

    static final String NOTIFICATION_URI_KEY = "notification_uri_data";

    @Override
    public boolean onStartJob(JobParameters params) {
        String uri = params.getExtras().getString(NOTIFICATION_URI_KEY);
        String id = uri != null ? Uri.parse(uri).getLastPathSegment() : null;
        if (id == null) {
            return false;
        }
        DatabaseHelper database = new DatabaseHelper(getApplicationContext());
        try {
            CheckInNotificationStore store = new CheckInNotificationStore(database);
            for (CheckInNotification notification : store.getAll()) {
                if (id.equals(String.valueOf(notification.getId()))) {
                    show(notification);
                    store.delete(notification);
                    break;
                }
            }
        } finally {
            database.close();
        }
        return false;
    }

    private void show(CheckInNotification notification) {
        Class<?> home = HomeActivityLauncher.getHomeActivityClass();
        String message = getString(R.string.check_in_open_notification,
                notification.getOriginCode(), notification.getDestinationCode(), notification.getPnr());
        Intent intent = new Intent(this, home);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent tap = PendingIntent.getActivity(this, notification.getId().intValue(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        new AndroidStatusBar(getApplicationContext(), AndroidStatusBar.NotificationType.ALARM, home, message, getPackageName())
                .show(NotificationDetailsFactory.get("checkIn", this), tap);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
