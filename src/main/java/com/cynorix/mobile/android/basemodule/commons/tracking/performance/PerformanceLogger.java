package com.cynorix.mobile.android.basemodule.commons.tracking.performance;

import android.os.SystemClock;
import android.util.Log;

import logging.Logger2;

/**
 * Times one user transaction at a time (for example "Login"): the performance monitoring agent
 * is not on this build's class path, so the duration goes to the app's log.
 */
public final class PerformanceLogger {

    private static final String TAG = "PerformanceLogger";

    private static String transaction;
    private static long startedAt;

    private PerformanceLogger() {
    }

    /** Starts timing the named transaction; one already running is replaced. */
    public static synchronized void startTransaction(String name) {
        transaction = name;
        startedAt = SystemClock.elapsedRealtime();
    }

    /** Ends the running transaction and logs how long it took. */
    public static synchronized void endTransaction() {
        if (transaction == null) {
            return;
        }
        Logger2.log(TAG, transaction + " took " + (SystemClock.elapsedRealtime() - startedAt) + " ms", Log.INFO);
        transaction = null;
    }
}
