package com.cynorix.mobile.android.login.core;

import io.reactivex.schedulers.Schedulers;

/**
 * Runs the login presenters' blocking work (a biometric login's session refresh) off the main
 * thread.
 */
public final class ThreadRunner {

    private ThreadRunner() {
    }

    public static void runInBackground(Runnable work) {
        Schedulers.io().scheduleDirect(work);
    }
}
