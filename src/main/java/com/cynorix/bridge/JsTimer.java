/*
 * Runs JavaScript callbacks after a delay or on a repeating period. A single-thread scheduler
 * waits out the time and then posts the callback to the JsExecutor thread. Each schedule is kept
 * under an integer id so that clearTimeout can cancel it.
 */
package com.cynorix.bridge;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.mozilla.javascript.NativeFunction;

/**
 * A javascript timer which takes a javascript function argument and executes it on JsExecutor thread.
 */
public class JsTimer {

    private JsExecutor jsExecutor;
    private ScheduledExecutorService executor;
    /**
     * Next id to hand out. Ids start at 1 and rise by one per call, shared by timeouts and
     * intervals.
     */
    private int counter;
    private Map<Integer, ScheduledFuture> ids;

    public JsTimer(JsExecutor jsExecutor) {
        this.jsExecutor = jsExecutor;
        this.executor = Executors.newScheduledThreadPool(1);
        this.counter = 1;
        this.ids = new HashMap<>();
    }

    private Runnable makeRunnable(final NativeFunction callback) {
        return () -> jsExecutor.execute(callback);
    }

    public void clearTimeout(int id) {
        ScheduledFuture schedule = ids.get(id);
        if (schedule != null) {
            // cancel(false) does not interrupt a run in progress, and a callback already posted to
            // JsExecutor still runs.
            schedule.cancel(false);
        }

        this.ids.remove(id);
    }

    public int setInterval(NativeFunction callback, int interval) {
        int id = this.counter++;
        // The first run comes after one interval, then one every interval: 200 runs at 200, 400
        // and 600 ms. A non-positive interval makes scheduleAtFixedRate throw
        // IllegalArgumentException.
        ScheduledFuture schedule = this.executor.scheduleAtFixedRate(makeRunnable(callback), interval, interval, TimeUnit.MILLISECONDS);
        this.ids.put(id, schedule);
        return id;
    }

    public int setTimeout(NativeFunction callback, int delay) {
        int id = this.counter++;
        ScheduledFuture schedule = executor.schedule(makeRunnable(callback), delay, TimeUnit.MILLISECONDS);
        ids.put(id, schedule);
        return id;
    }
}
