/*
 * Base job service for rich notifications. onStartJob parses the job's details JSON into the
 * protected payload, builds the message text, then shows it with the details and colour that each
 * subclass supplies and records an analytics event. Subclasses read the payload in getColor, so it
 * is set before they are called.
 */
package com.cynorix.mobile.services.notification;

import android.app.job.JobParameters;

import com.cynorix.mobile.android.basemodule.commons.notification.model.Details;
import com.cynorix.mobile.android.notification.AndroidStatusBar;
import com.cynorix.mobile.android.notification.NotificationDetails;

import dagger.hilt.android.AndroidEntryPoint;

import json.GsonProvider;

import app.navigation2.HomeActivityLauncher;

import app.analytics.AnalyticsFacade;

/* Shows a rich notification built from the job's JSON details. */
@AndroidEntryPoint
public abstract class RichNotificationJobWorker extends Hilt_RichNotificationJobWorker {

    /**
     * Set at the start of onStartJob and read by subclasses in getColor and
     * getNotificationDetails.
     */
    protected Details notificationPayload;

    @Override
    public boolean onStartJob(JobParameters params) {
        String jsonString = (String) params.getExtras().get("details");
        notificationPayload = GsonProvider.getGson().fromJson(jsonString, Details.class);
        // The payload needs at least one paragraph. Only the first two are used: paragraphs A, B,
        // C give A, a blank line, then B; a null second paragraph leaves just A.
        String notificationMessage = notificationPayload.getParagraphs().get(0);
        if (notificationPayload.getParagraphs().size() > 1) {
            String paragraph = notificationPayload.getParagraphs().get(1);
            if (paragraph != null) {
                notificationMessage = notificationMessage + "\n\n" + paragraph;
            }
        }
        AndroidStatusBar androidStatusBar = new AndroidStatusBar(getApplicationContext(), AndroidStatusBar.NotificationType.ALARM, HomeActivityLauncher.getHomeActivityClass(), notificationMessage, getApplicationContext().getPackageName());

        androidStatusBar.show(notificationPayload, getNotificationDetails(), getColor());
        trackRichNotificationReceived(notificationPayload.getTrackAction());
        return false;
    }

    public abstract NotificationDetails getNotificationDetails();

    public abstract int getColor();
    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks JobScheduler not to reschedule a stopped job.
        return false;
    }

    private void trackRichNotificationReceived(String notificationName) {
        new AnalyticsFacade(this).trackCustomAction(notificationName, new java.util.HashMap<>());
    }
}
