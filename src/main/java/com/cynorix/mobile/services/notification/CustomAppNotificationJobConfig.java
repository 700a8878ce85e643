/*
 * Describes the scheduled job that runs CustomAppNotificationJobWorker: job type 1017, an id
 * derived from that type and 109 by BeaconServiceJob.createJobId, and a persisted JobInfo so the
 * job survives a device reboot.
 */
package com.cynorix.mobile.services.notification;

import android.app.job.JobInfo;
import android.app.job.JobService;
import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.jobs.JobConfig;
import com.cynorix.mobile.android.basemodule.commons.jobs.BeaconServiceJob;

public class CustomAppNotificationJobConfig extends JobConfig {

    public CustomAppNotificationJobConfig(Context context) {
        super(context);
    }

    @Override
    protected int jobType() {
        return 1017;
    }

    @Override
    protected int buildJobId() {
        // Reads jobType() instead of repeating 1017, so a subclass overriding the type also
        // changes the id.
        return BeaconServiceJob.createJobId(jobType(), 109);
    }

    @Override
    protected JobInfo getJob() {
        return getJobBuilder()
                .setPersisted(true)
                .build();
    }

    @Override
    protected Class<? extends JobService> getJobServiceClass() {
        return CustomAppNotificationJobWorker.class;
    }
}
