package com.cynorix.mobile.android.serversidetoggles;

import android.app.job.JobParameters;
import android.app.job.JobService;

import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.android.basemodule.commons.jobs.JobCallback;
import com.cynorix.mobile.android.basemodule.commons.logger.DLog;
import com.cynorix.mobile.android.basemodule.network.models.Cacheable;
import com.cynorix.mobile.android.serversidetoggles.services.FeatureTogglesManager;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import okhttp3.ResponseBody;

/**
 * Job Worker that fetches server-side feature toggles
 */
public class ServerSideTogglesJobWorker extends JobService {

    /**
     * A job service that refreshes the toggles. It reports completion through the callback so the
     * system can release or retry the job.
     */
    private static final String TAG = ServerSideTogglesJobWorker.class.getSimpleName();

    @Inject
    FeatureTogglesManager serverSideTogglesUtil;

    private JobCallback workerCallback;

    private Disposable toggleDisposable;

    public ServerSideTogglesJobWorker() {

    }

    /**
     * The callback is injected directly here. onCreate replaces it with one that calls
     * jobFinished.
     */
    @VisibleForTesting
    ServerSideTogglesJobWorker(FeatureTogglesManager serverSideTogglesUtil, JobCallback workerCallback) {
        this.serverSideTogglesUtil = serverSideTogglesUtil;
        this.workerCallback = workerCallback;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come before onStartJob uses serverSideTogglesUtil.
        ((ServerSideTogglesJobWorker_GeneratedInjector) new ServiceComponentManager(this).generatedComponent()).injectServerSideTogglesJobWorker(this);
        workerCallback = new JobCallback() {
            @Override
            public void onJobComplete(JobParameters jobParameters) {
                DLog.d(TAG, "Job completed successfully.");
                jobFinished(jobParameters, false);
            }

            @Override
            public void onJobError(JobParameters jobParameters, Throwable value) {
                DLog.e(TAG, value.getMessage());
                // Passing true asks the scheduler to retry the failed job.
                jobFinished(jobParameters, true);
            }
        };
    }

    /**
     * Called by the system when the job starts; fetches the toggles.
     *
     * @param jobParams Parameters specifying info about this job, including the extras bundle you optionally
     *                  provided at job-creation time.
     * @return True if your service will continue running, using a separate thread when appropriate.
     * False means that this job has completed its work.
     */
    @Override
    public boolean onStartJob(JobParameters jobParams) {
        // Passing true means this is the scheduled-job request. The fetch completes
        // asynchronously.
        DLog.d(TAG, "Fetching server-side toggles.");
        serverSideTogglesUtil
                .getFeatureToggles(true)
                .subscribe(getToggleObserver(jobParams));
        // The work is still running when this returns, so true keeps the job alive until
        // jobFinished is called from the callback.
        return true;
    }

    /**
     * Called by the system when the job is prematurely stopped before job finished.
     *
     * @param params Parameters specifying info about this job, including the extras bundle you optionally
     *               provided at job-creation time.
     * @return True to indicate to the JobManager whether you'd like to reschedule this job based on the retry criteria
     * provided at job creation-time. False to drop the job. Regardless of the value returned, your job must stop executing.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        // Disposing the subscription stops a late onComplete or onError from calling jobFinished after
        // the job was stopped. Returning false means the job is not rescheduled.
        if (toggleDisposable != null) {
            toggleDisposable.dispose();
        }
        return false;
    }

    private Observer<Cacheable<ResponseBody>> getToggleObserver(final JobParameters jobParameters) {
        return new Observer<Cacheable<ResponseBody>>() {
            @Override
            public void onSubscribe(Disposable d) {
                toggleDisposable = d;
            }

            @Override
            public void onNext(Cacheable<ResponseBody> value) {

            }

            @Override
            public void onError(Throwable e) {
                if (workerCallback != null) {
                    workerCallback.onJobError(jobParameters, e);
                }
            }

            @Override
            public void onComplete() {
                if (workerCallback != null) {
                    workerCallback.onJobComplete(jobParameters);
                }
            }
        };
    }

}
