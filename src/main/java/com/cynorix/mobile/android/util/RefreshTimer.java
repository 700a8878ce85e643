package com.cynorix.mobile.android.util;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Fires its callback once on the main thread when search results have been shown for
 * {@link #EXPIRY_MILLIS} after {@link #start()}, unless {@link #stop()} cancels it first.
 */
public class RefreshTimer {

    /** How long flight search results stay valid. */
    public static final long EXPIRY_MILLIS = 30 * 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable expiry;
    private boolean running;

    public RefreshTimer(Function0<Unit> onExpired) {
        this.expiry = () -> {
            running = false;
            onExpired.invoke();
        };
    }

    public void start() {
        handler.removeCallbacks(expiry);
        handler.postDelayed(expiry, EXPIRY_MILLIS);
        running = true;
    }

    public void stop() {
        handler.removeCallbacks(expiry);
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
