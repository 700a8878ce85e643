package com.cynorix.mobile.android.ibeacon;

import android.app.job.JobParameters;
import android.content.Context;

import javax.inject.Inject;

import logging.Logger2;

/**
 * The job that ends airport beacon monitoring. Beacon scanning needs the device's Bluetooth
 * beacons, which this build does not reach (nothing starts monitoring, see the README's
 * stand-ins), so there is no scan to stop: the job logs and finishes at once.
 */
public class StopBeaconJobWorker extends Hilt_StopBeaconJobWorker {

    private static final String TAG = "StopBeaconJobWorker";

    @Inject
    Context context;

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger2.log(TAG, "Beacon monitoring stopped.");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
