/*
 * Shows the rich status-bar notification for the irop job type: the inherited onStartJob parses
 * the payload and shows it, while this class supplies the banner colour and the notification
 * details keyed "irop".
 */
package com.cynorix.mobile.services.notification;

import android.app.job.JobParameters;

import com.cynorix.mobile.android.basemodule.uikit.ColorResources;
import com.cynorix.mobile.android.notification.NotificationDetails;
import com.cynorix.mobile.services.notification.action.NotificationDetailsFactory;

public class IropNotificationJobWorker extends RichNotificationJobWorker {
    @Override
    public int getColor() {
        // Called from the inherited onStartJob after it has set notificationPayload, so the
        // payload is always parsed by the time this runs.
        return ColorResources.parseColorOrDefault(notificationPayload.getEntities().getPnr().getFlightLeg().getContent().getBannerStartColor());
    }

    @Override
    public NotificationDetails getNotificationDetails() {
        return NotificationDetailsFactory.get("irop", this);
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        super.onStartJob(jobParameters);
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
