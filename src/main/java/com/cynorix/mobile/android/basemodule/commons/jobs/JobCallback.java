package com.cynorix.mobile.android.basemodule.commons.jobs;

import android.app.job.JobParameters;

/**
 * How a job worker's asynchronous work reports its end, so the worker can tell the system that the
 * job is finished (and whether to retry it).
 */
public interface JobCallback {

    void onJobComplete(JobParameters jobParameters);

    void onJobError(JobParameters jobParameters, Throwable throwable);
}
