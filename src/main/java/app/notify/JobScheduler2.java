package app.notify;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.jobs.Job;

/**
 * An abstraction for scheduling jobs.
 */
public interface JobScheduler2 {

    /**
     * Schedules the job.
     * 
     * @param id
     *            An identifier for the job.
     * @param job
     *            The job to schedule.
     */
    void schedule(@NonNull String id, @NonNull Job job);

    /**
     * Cancels a job.
     * 
     * @param job
     *            The job to cancel.
     */
    void cancel(@NonNull Job job);
}
