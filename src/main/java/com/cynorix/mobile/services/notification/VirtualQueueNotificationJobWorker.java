/*
 * Handles virtual queue notification jobs. When an app activity is in front and has window focus,
 * the parsed payload is sent as a local broadcast so the running app can show it in place.
 * Otherwise the inherited rich-notification path shows a status-bar notification, using the
 * virtual queue details and the flight leg's notification colour.
 */
package com.cynorix.mobile.services.notification;

import android.app.Activity;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.VisibleForTesting;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.notification.model.Details;
import com.cynorix.mobile.android.basemodule.uikit.ColorResources;
import com.cynorix.mobile.android.notification.NotificationDetails;
import com.cynorix.mobile.services.notification.action.NotificationDetailsFactory;

import dagger.hilt.android.AndroidEntryPoint;

import json.GsonProvider;

import app.navigation2.HomeActivityLauncher;

@AndroidEntryPoint
public class VirtualQueueNotificationJobWorker extends Hilt_VirtualQueueNotificationJobWorker {

    @Override
    public boolean onStartJob(JobParameters params) {
        String jsonString = (String) params.getExtras().get("details");
        // Parsed here for the in-app branch; the fallback branch parses the same JSON again in the
        // parent's onStartJob.
        notificationPayload = GsonProvider.getGson().fromJson(jsonString, Details.class);

        // Both presence and window focus are required; an activity that is present but covered by
        // another window gets the status-bar notification instead.
        if (DeltaApplication.getInstance().getCurrentActivity().isPresent() && DeltaApplication.getInstance().getCurrentActivity().get().hasWindowFocus()) {
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
            Intent broadcastIntent = new Intent("com.cynorix.mobile.android.basemodule.services.notification.BOTTOMSHEET_NOTIFICATION");
            broadcastIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            broadcastIntent.putExtra("notificationDetails", notificationPayload);
            broadcastIntent.setClass(getApplicationContext(), HomeActivityLauncher.getHomeActivityClass());
            // LocalBroadcastManager delivers only within this app's process, to receivers
            // registered for this action.
            localBroadcastManager.sendBroadcast(broadcastIntent);
        } else {
            super.onStartJob(params);
        }
        // Both paths finish synchronously, so returning false tells JobScheduler the work is done.
        return false;
    }

    @Override
    public NotificationDetails getNotificationDetails() {
        return NotificationDetailsFactory.get("virtualQueueing", this);
    }

    @Override
    public int getColor() {
        // Uses the flight leg's notification colour, where the irop worker uses the banner start
        // colour.
        return ColorResources.parseColorOrDefault(notificationPayload.getEntities().getPnr().getFlightLeg().getContent().getNotificationColor());
    }

    @VisibleForTesting
    public void setApplicationContext(Context context) {
        attachBaseContext(context);
    }
}
