/*
 * Describes the persisted JobScheduler job that runs VirtualQueueNotificationJobWorker, with a job
 * id derived from this config's job type and a second fixed value.
 */
package com.cynorix.mobile.services.notification;

import android.app.job.JobInfo;
import android.app.job.JobService;
import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.android.basemodule.commons.jobs.BeaconServiceJob;
import com.cynorix.mobile.android.basemodule.commons.jobs.JobConfig;

public class VirtualQueueNotificationJobConfig extends JobConfig {

    public VirtualQueueNotificationJobConfig(Context applicationContext) {
        super(applicationContext);
    }


    @Override
    protected int buildJobId() {
        // Both inputs are constants, 1016 from jobType and 108 here, combined by
        // BeaconServiceJob.createJobId.
        return BeaconServiceJob.createJobId(jobType(),
                108);
    }

    @Override
    @VisibleForTesting
    protected int jobType() {
        return 1016;
    }


    /**
     * Builds a persisted job.
     *
     * @return the job to schedule
     */
    @Override
    protected JobInfo getJob() {
        // Persisted jobs survive a device reboot; JobScheduler requires the app to hold the
        // boot-completed permission for this.
        return getJobBuilder()
                .setPersisted(true)
                .build();
    }

    @Override
    protected Class<? extends JobService> getJobServiceClass() {
        return VirtualQueueNotificationJobWorker.class;
    }
}
