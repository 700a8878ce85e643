/*
 * Describes the scheduled job that runs EbpNotificationJobWorker: job type 1002, an id derived
 * from that type and 104 by BeaconServiceJob.createJobId, and a persisted JobInfo so the job
 * survives a device reboot.
 */
package com.cynorix.mobile.services.notification;

import android.app.job.JobInfo;
import android.app.job.JobService;
import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.android.basemodule.commons.jobs.JobConfig;
import com.cynorix.mobile.android.basemodule.commons.jobs.BeaconServiceJob;

public class EbpNotificationJobConfig extends JobConfig {

    public EbpNotificationJobConfig(Context context) {
        super(context);
    }

    /**
     * Open to tests; buildJobId reads this value, so the job id follows any change made here.
     */
    @VisibleForTesting
    @Override
    protected int jobType() {
        return 1002;
    }

    @Override
    protected int buildJobId() {
        return BeaconServiceJob.createJobId(jobType(), 104);
    }

    @Override
    protected JobInfo getJob() {
        return getJobBuilder()
                .setPersisted(true)
                .build();
    }

    @Override
    protected Class<? extends JobService> getJobServiceClass() {
        return EbpNotificationJobWorker.class;
    }
}
