package com.cynorix.mobile.android.notification.display;

import android.app.job.JobInfo;
import android.app.job.JobService;
import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.jobs.BeaconServiceJob;
import com.cynorix.mobile.android.basemodule.commons.jobs.JobConfig;

/**
 * The job that tells the traveller that check-in has opened for one stored CheckInNotification:
 * it runs CheckInNotificationJobWorker once the given delay has passed. Its id comes from the
 * notification's id, as CheckInNotificationScheduler cancels it.
 */
public class CheckInNotificationJob extends JobConfig {

    static final int JOB_TYPE = 1005;

    private final long triggerMillis;
    private final Long notificationId;

    public CheckInNotificationJob(Context context, long triggerMillis, Long notificationId) {
        super(context);
        this.triggerMillis = triggerMillis;
        this.notificationId = notificationId;
        createJobBuilder(context);
    }

    @Override
    protected int jobType() {
        return JOB_TYPE;
    }

    @Override
    protected int buildJobId() {
        return BeaconServiceJob.createJobId(jobType(), notificationId.intValue());
    }

    @Override
    protected JobInfo getJob() {
        // Persisted so the reminder still comes after a reboot; the delay is counted from now.
        return getJobBuilder()
                .setPersisted(true)
                .setMinimumLatency(triggerMillis)
                .build();
    }

    @Override
    protected Class<? extends JobService> getJobServiceClass() {
        return CheckInNotificationJobWorker.class;
    }
}
