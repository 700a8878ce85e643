/*
 * Runs as a JobService that turns a JSON payload from the job's extras into a status-bar
 * notification. onCreate builds the AndroidStatusBar. onStartJob checks that the "details" extra
 * is non-empty, parses it into Details with Gson and joins the first two paragraphs into the
 * message. It then shows the notification and records a custom analytics action. onStopJob drops
 * the status bar, so later notifications from this instance are silently skipped. The analytics
 * facade is injected by Hilt.
 */
package com.cynorix.mobile.services.notification;

import android.app.job.JobParameters;
import android.content.Context;
import android.os.PersistableBundle;

import androidx.annotation.VisibleForTesting;

import app.analytics.AnalyticsFacade;
import app.navigation2.HomeActivityLauncher;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.notification.model.Details;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.notification.AndroidStatusBar;
import com.cynorix.mobile.android.notification.NotificationDetails;
import com.cynorix.mobile.services.notification.action.NotificationDetailsFactory;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import json.GsonProvider;

import logging.Logger2;

import resources.ColorIds;

@AndroidEntryPoint
public class CustomAppNotificationJobWorker extends Hilt_CustomAppNotificationJobWorker {
    private static final String TAG = CustomAppNotificationJobWorker.class.getSimpleName();
    /**
     * Extras key whose value must be a non-empty JSON string of a Details object.
     */
    @VisibleForTesting
    static final String PAYLOAD = "details";

    /**
     * Built in onCreate and cleared in onStopJob; while null, setNotificationToStatusBar does
     * nothing.
     */
    private AndroidStatusBar androidStatusBar;
    @Inject
    AnalyticsFacade omniture;

    public CustomAppNotificationJobWorker() {
        super();
    }

    /**
     * Lets tests supply the status bar and analytics directly; a later onCreate call would still
     * replace the status bar.
     */
    @VisibleForTesting
    CustomAppNotificationJobWorker(AndroidStatusBar androidStatusBar, AnalyticsFacade omniture) {
        super();
        this.androidStatusBar = androidStatusBar;
        this.omniture = omniture;
    }

    @VisibleForTesting
    public void setApplicationContext(Context aContext) {
        attachBaseContext(aContext);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        androidStatusBar = new AndroidStatusBar(getApplicationContext(),
                AndroidStatusBar.NotificationType.ALARM,
                HomeActivityLauncher.getHomeActivityClass(),
                null,
                getApplicationContext().getPackageName());
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        if (hasValidJobExtras(jobParameters.getExtras())) {
            String payload = (String) jobParameters.getExtras().get(PAYLOAD);
            // Logs the raw payload through the error logger, appended to the tag with no
            // separator.
            ErrorLogger.e(TAG + payload);

            final Details details = GsonProvider.getGson().fromJson(payload, Details.class);
            // Example: paragraphs ["A"] give "A", ["A","B","C"] give "A\n\nB" with the third
            // dropped, and an empty list gives "" through the default.
            String description = CollectionUtils2.firstOptional(details.getParagraphs()).or("");
            String secondParagraph = "";
            if (details.getParagraphs().size() > 1) {
                secondParagraph = details.getParagraphs().get(1);
            }
            setNotificationToStatusBar(String.format(secondParagraph.isEmpty() ? "%s%s" : "%s\n\n%s", description, secondParagraph), details);
            // Tracking happens after the notification attempt with an empty context map, even when
            // the status bar was null and nothing was shown.
            omniture.trackCustomAction(details.getTrackAction(), new java.util.HashMap<>());

            Logger2.log(TAG, "Job completed successfully.");
        }
        // Returning false tells JobScheduler the work finished on this thread, so jobFinished is
        // never expected; invalid extras end the job the same way.
        return false;
    }

    private boolean hasValidJobExtras(PersistableBundle extras) {
        // A missing key and an empty string both fail the check, so such jobs end without showing
        // anything.
        return extras.containsKey(PAYLOAD) && !StringUtils.isEmpty(extras.getString(PAYLOAD));
    }

    private void setNotificationToStatusBar(String description, Details details) {
        if (androidStatusBar == null) {
            return;
        }
        androidStatusBar.setMessage(description);
        androidStatusBar
                .show(details, getNotificationDetails(), getColor());
    }

    public int getColor() {
        return getResources().getColor(ColorIds.NOTIFICATION_COLOR);
    }

    public NotificationDetails getNotificationDetails() {
        return NotificationDetailsFactory.get("custom", this);
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        androidStatusBar = null;
        // Returning false asks JobScheduler not to reschedule the stopped job.
        return false;
    }
}
