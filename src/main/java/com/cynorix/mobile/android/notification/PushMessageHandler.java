package com.cynorix.mobile.android.notification;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.android.basemodule.commons.jobs.ActivityJobs;
import com.cynorix.mobile.android.basemodule.commons.jobs.Job;
import com.cynorix.mobile.android.basemodule.commons.jobs.JobConfig;
import com.cynorix.mobile.android.basemodule.commons.notification.model.Details;
import com.cynorix.mobile.services.notification.CustomAppNotificationJobConfig;
import com.cynorix.mobile.services.notification.EbpNotificationJobConfig;
import com.cynorix.mobile.services.notification.EbpNotificationJobWorker;
import com.cynorix.mobile.services.notification.IropNotificationJobConfig;
import com.cynorix.mobile.services.notification.VirtualQueueNotificationJobConfig;
import com.google.gson.JsonParseException;

import java.util.Map;

import json.GsonProvider;
import logging.Logger2;

/**
 * Hands each push message to the job that handles it: a job held under a key that the message's
 * data carries (JobSchedulerImpl, e.g. "pnr_update") runs at once; a boarding-pass update
 * ("dynEbpUpdate") or a rich notification ("details", by its subCategory: "irop",
 * "virtualQueueing", "custom") is scheduled as a background job with the message's data as its
 * extras. Other messages are logged and dropped.
 */
public class PushMessageHandler {

    private static final String TAG = "PushMessageHandler";

    static final String DETAILS_KEY = "details";

    private final JobSchedulerImpl jobScheduler;
    private final ActivityJobs activityJobs;

    public PushMessageHandler(JobSchedulerImpl jobScheduler, ActivityJobs activityJobs) {
        this.jobScheduler = jobScheduler;
        this.activityJobs = activityJobs;
    }

    public void handle(@Nullable Map<String, String> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        for (Map.Entry<String, Job> job : jobScheduler.getJobs().entrySet()) {
            if (data.containsKey(job.getKey())) {
                job.getValue().run(data);
                return;
            }
        }
        JobConfig job = jobFor(data);
        if (job == null) {
            Logger2.log(TAG, "No job handles the push message " + data.keySet(), Log.DEBUG);
            return;
        }
        activityJobs.scheduleJob(job, data, true);
    }

    /** The background job for the message, or null when none handles it. */
    @VisibleForTesting
    @Nullable
    JobConfig jobFor(Map<String, String> data) {
        Context context = activityJobs.getContext();
        if (data.containsKey(EbpNotificationJobWorker.NOTIFICATION_PAYLOAD_KEY)) {
            return new EbpNotificationJobConfig(context);
        }
        String json = data.get(DETAILS_KEY);
        if (json == null) {
            return null;
        }
        Details details;
        try {
            details = GsonProvider.getGson().fromJson(json, Details.class);
        } catch (JsonParseException e) {
            Logger2.log(TAG, "Unreadable notification details: " + e.getMessage(), Log.DEBUG);
            return null;
        }
        String subCategory = details != null ? details.getSubCategory() : null;
        if (subCategory == null) {
            return null;
        }
        switch (subCategory) {
            case "irop":
                return new IropNotificationJobConfig(context);
            case "virtualQueueing":
                return new VirtualQueueNotificationJobConfig(context);
            case "custom":
                return new CustomAppNotificationJobConfig(context);
            default:
                return null;
        }
    }
}
