/*
 * Runs as a JobService whose only work is to set a static DeltaApplication flag asking for a
 * forced-update check, then log.
 */
package com.cynorix.mobile.android.forceappupdate;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.cynorix.mobile.android.DeltaApplication;

/**
 * Job service that flags the app to check for a forced app update
 */
public class ForceAppUpdateCheckJobWorker extends JobService {

    private static final String TAG = ForceAppUpdateCheckJobWorker.class.getSimpleName();

    @Override
    public boolean onStartJob(JobParameters params) {
        DeltaApplication.makeForceUpdateCheck = true;
        logging.AppLogger.logMessage(TAG, "Job completed successfully.");
        // false tells the system the work is already done, so jobFinished is not needed.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false means a stopped job is not rescheduled.
        return false;
    }
}
