package com.cynorix.mobile.android.basemodule.commons.jobs;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.PersistableBundle;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The app's background jobs on the system JobScheduler: schedules a JobConfig (with string
 * extras), cancels one by id, lists and clears them.
 */
public class ActivityJobs {

    private final Context context;

    public ActivityJobs(Context context) {
        Context application = context.getApplicationContext();
        this.context = application != null ? application : context;
    }

    public Context getContext() {
        return context;
    }

    private JobScheduler scheduler() {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /**
     * Schedules the job with the extras (none when null). Unless replace is set, a job already
     * pending under the same id stays as it is.
     */
    public void scheduleJob(JobConfig job, @Nullable Map<String, String> extras, boolean replace) {
        JobScheduler scheduler = scheduler();
        if (!replace && scheduler.getPendingJob(job.buildJobId()) != null) {
            return;
        }
        PersistableBundle bundle = null;
        if (extras != null) {
            bundle = new PersistableBundle();
            for (Map.Entry<String, String> extra : extras.entrySet()) {
                bundle.putString(extra.getKey(), extra.getValue());
            }
        }
        scheduler.schedule(job.toJobInfo(bundle));
    }

    public void cancelJob(int jobId) {
        scheduler().cancel(jobId);
    }

    public List<JobInfo> getAllJobs() {
        List<JobInfo> jobs = scheduler().getAllPendingJobs();
        return jobs != null ? jobs : Collections.<JobInfo>emptyList();
    }

    /** Cancels every job of the app (used when the customer resets the app's settings). */
    public void clearAll() {
        scheduler().cancelAll();
    }
}
