package com.cynorix.mobile.android.notification;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.jobs.Job;

import java.util.LinkedHashMap;
import java.util.Map;

import app.notify.JobScheduler2;

/**
 * Holds the jobs that push messages start, each under its key (such as "pnr_update"); the push
 * handler runs the job whose key a message's data carries. Scheduling under a key that is taken
 * replaces the job held there. The component makes a new instance for each user, so the jobs are
 * held once for the app: every instance sees the same ones.
 */
public class JobSchedulerImpl implements JobScheduler2 {

    private static final Map<String, Job> JOBS = new LinkedHashMap<>();

    @Override
    public void schedule(@NonNull String id, @NonNull Job job) {
        synchronized (JOBS) {
            JOBS.put(id, job);
        }
    }

    @Override
    public void cancel(@NonNull Job job) {
        synchronized (JOBS) {
            JOBS.values().remove(job);
        }
    }

    /** The jobs held now, by key (a copy). */
    @NonNull
    public Map<String, Job> getJobs() {
        synchronized (JOBS) {
            return new LinkedHashMap<>(JOBS);
        }
    }
}
