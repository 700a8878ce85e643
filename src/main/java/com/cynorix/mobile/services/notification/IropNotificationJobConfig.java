/*
 * Job settings for IropNotificationJobWorker: a persisted job whose id combines type 1015 with 107
 * through BeaconServiceJob.createJobId.
 */
package com.cynorix.mobile.services.notification;

import android.app.job.JobInfo;
import android.app.job.JobService;
import android.content.Context;

import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.android.basemodule.commons.jobs.JobConfig;
import com.cynorix.mobile.android.basemodule.commons.jobs.BeaconServiceJob;

public class IropNotificationJobConfig extends JobConfig {

    public IropNotificationJobConfig(Context context) {
        super(context);
    }

    @VisibleForTesting
    @Override
    protected int jobType() {
        return 1015;
    }

    /**
     * The id depends on jobType(), so changing either number changes which scheduled job this
     * config refers to.
     */
    @Override
    protected int buildJobId() {
        return BeaconServiceJob.createJobId(jobType(), 107);
    }

    @Override
    protected JobInfo getJob() {
        // setPersisted(true) keeps the job scheduled across device reboots.
        return getJobBuilder()
                .setPersisted(true)
                .build();
    }

    @Override
    protected Class<? extends JobService> getJobServiceClass() {
        return IropNotificationJobWorker.class;
    }
}
