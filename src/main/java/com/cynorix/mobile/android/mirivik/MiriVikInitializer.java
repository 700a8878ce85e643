/*
 * Sets up the today mode module at startup. initialize schedules a "pnr_update" job backed by a
 * notification handler, then launches the MiriVik flow with a listener that clears the service's
 * cache.
 */
package com.cynorix.mobile.android.mirivik;

import startup.AppInitializer2;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.notify.JobScheduler2;
import app.mirivik.MiriVikFlowLauncher;

import com.cynorix.mobile.android.mirivik.notification.PnrUpdateNotificationHandler;
import com.cynorix.mobile.android.mirivik.services.MiriVikService;

/**
 * Initializes the today mode module.
 */
public class MiriVikInitializer implements AppInitializer2 {

    private MiriVikFlowLauncher registry;
    private JobScheduler2 tracker;
    private final Context application;
    private final MiriVikService service;

    public MiriVikInitializer(
            MiriVikService service,
            MiriVikFlowLauncher registry,
            Application application,
            JobScheduler2 tracker
    ) {
        this.service = service;
        this.registry = registry;
        this.application = application;
        this.tracker = tracker;
    }

    @Override
    public void initialize() {
        // Registers a new notification handler, built on the application context, with the job
        // scheduler under the "pnr_update" key.
        tracker.schedule("pnr_update", createNotification(application));
        // The method reference captures this service instance, so when the flow calls the
        // listener, it clears that service's cache.
        ValueListener valueListener = service::clearCache;
        registry.launchMiriVikFlow(application, valueListener);
    }

    @NonNull
    private PnrUpdateNotificationHandler createNotification(Context context) {
        return new PnrUpdateNotificationHandler(context);
    }
}
