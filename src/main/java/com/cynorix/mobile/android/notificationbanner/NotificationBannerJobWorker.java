package com.cynorix.mobile.android.notificationbanner;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.jobs.ActivityJobs;
import com.cynorix.mobile.android.basemodule.commons.serialization.GsonFactory;
import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.NotificationBanner;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger2;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches the service notification banners (a JSON list of NotificationBanner from the
 * environment's "notification_banner" service URL) and schedules, for each, the job that shows it
 * at its start time and the one that hides it at its end time. ServerSideTogglesLoader schedules
 * this job while the "outage_banner" toggle is on. A failed fetch is retried by the system.
 */
public class NotificationBannerJobWorker extends JobService {

    private static final String TAG = "NotificationBannerJobWorker";
    static final String SERVICE_NAME = "notification_banner";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public boolean onStartJob(final JobParameters params) {
        ToggleManager environment = DeltaApplication.getEnvironmentsManager();
        final String url = environment != null ? environment.getServiceUrl(SERVICE_NAME) : null;
        if (url == null || url.isEmpty()) {
            Logger2.log(TAG, "No notification banner service configured.");
            return false;
        }
        executor.execute(() -> {
            try {
                scheduleBanners(getApplicationContext(), fetchBanners(url));
                jobFinished(params, false);
            } catch (Exception e) {
                Logger2.log(TAG, e);
                jobFinished(params, true);
            }
        });
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }

    @Override
    public void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }

    static List<NotificationBanner> fetchBanners(String url) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IllegalStateException("Notification banners: HTTP " + response.code());
            }
            return GsonFactory.create().fromJson(response.body().string(),
                    new TypeToken<List<NotificationBanner>>() { }.getType());
        }
    }

    /** One show job and one hide job per banner, each replacing the one scheduled before. */
    static void scheduleBanners(Context context, List<NotificationBanner> banners) {
        if (banners == null) {
            return;
        }
        ActivityJobs jobs = new ActivityJobs(context);
        for (NotificationBanner banner : banners) {
            jobs.scheduleJob(new NotificationBannerDisplayConfig(context, banner, true), null, true);
            jobs.scheduleJob(new NotificationBannerDisplayConfig(context, banner, false), null, true);
        }
    }
}
