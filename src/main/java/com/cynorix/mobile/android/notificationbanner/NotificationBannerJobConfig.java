/*
 * Configures the persisted job that runs NotificationBannerJobWorker, optionally delayed by an
 * update interval in milliseconds, under one fixed job id.
 */
package com.cynorix.mobile.android.notificationbanner;

import android.app.job.JobInfo;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.cynorix.mobile.android.basemodule.commons.jobs.JobConfig;
import com.cynorix.mobile.android.basemodule.commons.jobs.BeaconServiceJob;

public class NotificationBannerJobConfig extends JobConfig {

    private final long updateInterval;

    public NotificationBannerJobConfig(@NonNull Context context) {
        super(context);
        // An interval of 0 leaves the job without a minimum latency.
        updateInterval = 0;
    }

    /**
     * Constructor
     * @param updateInterval      The update interval in milliseconds
     */
    NotificationBannerJobConfig(@NonNull Context context, long updateInterval) {
        super(context);
        this.updateInterval = updateInterval;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @NonNull
    @Override
    protected JobInfo getJob() {
        JobInfo.Builder jobBuilder = getJobBuilder();
        jobBuilder.setPersisted(true);

        // Zero or negative intervals skip setMinimumLatency; an interval of 900000, for example,
        // delays the first run by at least fifteen minutes.
        if (updateInterval > 0) {
            jobBuilder.setMinimumLatency(updateInterval);
        }

        return jobBuilder.build();
    }

    @NonNull
    @Override
    protected Class<? extends JobService> getJobServiceClass() {
        return NotificationBannerJobWorker.class;
    }

    @Override
    protected int jobType() {
        return 1012;
    }

    @Override
    protected int buildJobId() {
        // The id comes from type 1012 and the fixed value 8923, so every instance of this config
        // produces the same job id.
        return BeaconServiceJob.createJobId(jobType(), 8923);
    }
}
