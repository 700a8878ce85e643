/*
 * Schedules and cancels deferred check-in notification jobs through ActivityJobs, with
 * CheckInNotificationStore as the record of which notifications should exist. scheduleNotification
 * looks the candidate up in the store and schedules a job only when a stored match exists and its
 * delay is positive. cancelNotification removes both the job and the stored record.
 * cancelStaleJobs sweeps every scheduled job run by CheckInNotificationJobWorker and cancels any
 * whose id matches no stored notification. Cancellation and the sweep both derive job ids from
 * createJobId with 1005 and the notification id, so they must stay in step.
 */
package app.checkin.notify;

import android.app.job.JobInfo;
import android.content.Context;

import app.checkin.storage.CheckInNotificationStore;

import com.cynorix.mobile.android.basemodule.commons.jobs.ActivityJobs;
import com.cynorix.mobile.android.basemodule.commons.jobs.BeaconServiceJob;
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.notification.display.CheckInNotificationJob;
import com.cynorix.mobile.android.notification.display.CheckInNotificationJobWorker;
import com.cynorix.mobile.android.notification.model.CheckInNotification;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class CheckInNotificationScheduler {

    private CheckInNotificationStore notificationStore;
    private Context context;
    private ActivityJobs jobScheduler;

    public CheckInNotificationScheduler(CheckInNotificationStore storage,
                                        Context context,
                                        ActivityJobs jobScheduler) {
        this.notificationStore = storage;
        this.context = context;
        this.jobScheduler = jobScheduler;
    }

    public void scheduleNotification(CheckInNotification candidate) {

        // The stored copy is used rather than the candidate, so the id used below comes from the
        // store; a candidate with no stored match schedules nothing.
        CheckInNotification notification = notificationStore.findStored(candidate);
        if (notification == null) {
            return;
        }

        // The extras carry a URI built from the stored id and are passed to scheduleJob with the
        // job.
        Map<String, String> extras = new HashMap<>();
        extras.put("notification_uri_data", String.format("notify://app.example/notifications/%s", notification.getId()));

        // The current time is written with a pattern that has no milliseconds field and is parsed
        // back, giving now in epoch milliseconds at whole-second resolution.
        long timeOffSet = DateFormatter.parseDateDefaultZone(
                DateFormatter.formatDatePattern(new Date(),
                        "yyyy-MM-dd'T'HH:mm:ssZ"))
                .getTime();

        // fire one minute after check-in opens
        long triggerMillis = notification.getCheckInStartTime()
                + 60000
                - timeOffSet;

        // triggerMillis is a delay from now: check-in opening 10 minutes from now gives 600000 +
        // 60000 = 660000 ms. If check-in opened a minute or more ago, the value is zero or
        // negative and no job is made.
        if (triggerMillis <= 0) {
            return;
        }

        CheckInNotificationJob job = new CheckInNotificationJob(
                context,
                triggerMillis,
                notification.getId()
        );

        jobScheduler.scheduleJob(
                job,
                extras,
                true
        );
    }

    public void cancelNotification(CheckInNotification notification) {
        // This id must match the one jobIdFor computes for the sweep; intValue narrows the
        // notification id to an int.
        int jobId = BeaconServiceJob.createJobId(1005, notification.getId().intValue());
        jobScheduler.cancelJob(jobId);
        notificationStore.delete(notification);
    }

    public void cancelStaleJobs() {
        // These are the ids of every stored notification; the sweep keeps only jobs in this list.
        List<Integer> activeIds = notificationStore.getAll().stream()
                .map(CheckInNotificationScheduler::jobIdFor)
                .collect(Collectors.toList());

        List<JobInfo> scheduledJobs = jobScheduler.getAllJobs();
        for (JobInfo job : scheduledJobs) {

            // Jobs run by any other service are left untouched; the class names are compared
            // ignoring case.
            if (!job.getService().getClassName().equalsIgnoreCase(CheckInNotificationJobWorker.class.getName())) {
                continue;
            }

            // job.getId() is autoboxed, so contains compares Integer values by equals.
            if (!activeIds.contains(job.getId())) {
                jobScheduler.cancelJob(job.getId());
            }
        }

    }

    private static Integer jobIdFor(CheckInNotification notification) {
        return BeaconServiceJob.createJobId(1005, notification.getId().intValue());
    }
}
