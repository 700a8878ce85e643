package com.cynorix.mobile.android.basemodule.commons.jobs;

import android.app.job.JobInfo;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;

/**
 * One kind of background job for the system JobScheduler: its id (built from the job type and a
 * key, see BeaconServiceJob.createJobId), the JobService that runs it and how it is scheduled
 * (getJob, from the builder that getJobBuilder hands out). ActivityJobs schedules it.
 */
public abstract class JobConfig {

    protected final Context context;

    private JobInfo.Builder jobBuilder;

    protected JobConfig(Context context) {
        this.context = context;
    }

    /** The kind of job; part of its id. */
    protected abstract int jobType();

    /** The job's id; the same id replaces or cancels the scheduled job. */
    protected abstract int buildJobId();

    /** The job to schedule, built from getJobBuilder(). */
    protected abstract JobInfo getJob();

    /** The JobService that runs the job. */
    protected abstract Class<? extends JobService> getJobServiceClass();

    /**
     * Starts a new builder for this job's id and service. A config whose id depends on its own
     * fields calls this again once they are set.
     */
    protected void createJobBuilder(Context context) {
        jobBuilder = new JobInfo.Builder(buildJobId(), new ComponentName(context, getJobServiceClass()));
    }

    protected JobInfo.Builder getJobBuilder() {
        if (jobBuilder == null) {
            createJobBuilder(context);
        }
        return jobBuilder;
    }

    /** The job as scheduled: the given extras go on the builder first, so getJob may replace them. */
    JobInfo toJobInfo(@Nullable PersistableBundle extras) {
        if (extras != null) {
            getJobBuilder().setExtras(extras);
        }
        return getJob();
    }
}
