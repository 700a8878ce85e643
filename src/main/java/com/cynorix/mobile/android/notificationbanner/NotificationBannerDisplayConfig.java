/*
 * Schedules one persisted job that later shows or hides a notification banner, depending on the
 * showBanner flag. The flag picks the banner's start or end time as the source of the delay and
 * one of two job ids. The banner, serialized with Gson, travels with the flag in the job extras to
 * NotificationBannerDisplayJobWorker.
 */
package com.cynorix.mobile.android.notificationbanner;

import android.app.job.JobInfo;
import android.app.job.JobService;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;

import androidx.annotation.RequiresApi;

import com.cynorix.mobile.android.basemodule.commons.jobs.JobConfig;
import com.cynorix.mobile.android.basemodule.commons.jobs.BeaconServiceJob;
import com.cynorix.mobile.android.basemodule.commons.serialization.GsonFactory;
import com.cynorix.mobile.android.basemodule.uikit.notificationbanner.model.NotificationBanner;
import com.cynorix.mobile.android.util.DateTimeUtil;
import com.google.gson.Gson;

public class NotificationBannerDisplayConfig extends JobConfig {

    private final NotificationBanner notificationBanner;
    private final boolean showBanner;

    NotificationBannerDisplayConfig(
            Context context,
            NotificationBanner notificationBanner,
            boolean showBanner
    ) {
        super(context);
        this.notificationBanner = notificationBanner;
        this.showBanner = showBanner;
        createJobBuilder(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected JobInfo getJob() {
        // Persisted so the job survives a device reboot; the delay and the extras are computed
        // afresh from the current time on each call.
        return getJobBuilder()
                .setPersisted(true)
                .setMinimumLatency(calculateMinimumLatency())
                .setExtras(getExtras())
                .build();
    }

    @Override
    protected Class<? extends JobService> getJobServiceClass() {
        return NotificationBannerDisplayJobWorker.class;
    }

    @Override
    protected int jobType() {
        return 1013;
    }

    @Override
    protected int buildJobId() {
        // Show and hide jobs get different ids, so a pending show job and a pending hide job never
        // share an id.
        return BeaconServiceJob.createJobId(
                jobType(),
                showBanner ? 8953 : 8943
        );
    }

    /**
     * Returns 0 when the chosen time is null or empty. Otherwise it returns the delay from now
     * until that GMT time, clamped at 0 so a time already past schedules the job without delay.
     */
    private long calculateMinimumLatency() {
        String time = "";

        if (showBanner) {
            time = notificationBanner.getStartDateTime();
        } else {
            time = notificationBanner.getEndDateTime();
        }

        long latency = 0;

        if (time != null && !time.isEmpty()) {
            latency = DateTimeUtil.calculateLatencyFromCurrentDateTime(
                    "yyyy-MM-dd'T'HH:mm:ss",
                    "Etc/GMT",
                    time
            );

            // If the value is negative the job will run immediately or as soon as the system permits
            if (latency < 0) {
                latency = 0;
            }
        }

        return latency;
    }

    private PersistableBundle getExtras() {
        PersistableBundle bundle = new PersistableBundle();
        Gson gson = GsonFactory.create();
        // The banner is stored as Gson JSON and the flag as the text true or false, from
        // String.valueOf.
        bundle.putString("notification_banner", gson.toJson(notificationBanner));
        bundle.putString("show_hide_banner", String.valueOf(showBanner));
        return bundle;
    }
}
