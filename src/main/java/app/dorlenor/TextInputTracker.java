/*
 * Gathers TimingEvents from text watchers on EditText fields, and from any EventSource passed in,
 * through one inner Observer. Each event is stored with its time relative to the previous event.
 * At most 9 events in a row are kept per field, and at most 50 in total. Reaching 50 starts
 * computeSnapshot on a background thread. getSnapshot returns that string and numeric total, or
 * computes it on the caller's thread. The entries list, sameTypeCount and the computing flag are
 * shared between observer callbacks, the task and callers, and reset clears them.
 */
package app.dorlenor;

import logging.Logger2;

import android.content.Context;
import android.os.SystemClock;
import android.util.Pair;
import android.widget.EditText;

import com.cyberfend.cyfsecurity.CircleProgressBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

public class TextInputTracker {
    public static int stateCode = 9673;
    static String countLabel;
    static String sepLabel;
    static String fetchErrorMsg;
    static String interruptedMsg;
    static String sepSuffix;
    static String idLabel;
    static String logTag;
    private AtomicBoolean computing = new AtomicBoolean(false);
    private final Context context;
    /**
     * One listener is shared by every attached field and source, so its last time and last field
     * span all of them.
     */
    private final KeyEventListener observer;
    private Future pendingTask;
    /**
     * Counts every notification received, including ones that are ignored.
     */
    private long updateCount;
    /**
     * Consecutive accepted events on the current field, capped at 9.
     */
    private int sameTypeCount;
    /**
     * TimingEvents with relative times, at most 50.
     */
    private ArrayList entries = new ArrayList();

    /**
     * Wraps computeSnapshot for the executor; getSnapshot reads its result from the Future.
     */
    class SnapshotTask implements Callable<Pair<String, Long>> {
        @Override
        public Pair<String, Long> call() {
            return computeSnapshot();
        }
    }

    static {
        TextInputTracker.initStrings(false);
    }

    private void cancelTask() {
        if (pendingTask != null) {
            if (!pendingTask.isCancelled() && !pendingTask.isDone()) {
                pendingTask.cancel(true);
            }
            pendingTask = null;
        }
    }

    /**
     * Returns ("", 0) when empty and null when another run holds the flag. Otherwise it returns
     * each event's text, time and field id, plus its type unless it is -1, all joined in order.
     * The numeric part sums time + UrlBuilder.checksum(text) + field id per event; for example,
     * time 120 and field 2 add 122 plus the checksum.
     */
    private Pair<String, Long> computeSnapshot() {
        long totalLength = 0;
        if (entries.size() == 0) {
            return new Pair("", (long) 0);
        }
        if (!computing.compareAndSet(false, true)) {
            return null;
        }
        Iterator itr = entries.iterator();
        String result = "";
        while (itr.hasNext()) {
            TimingEvent event = (TimingEvent) itr.next();
            String temp = "" + event.getText() + "" + event.getTime() + "" + event.getFieldId();
            if (event.getType() != -1) {
                temp += "" + event.getType();
            }
            temp += "";
            result += temp;
            totalLength += event.getTime() + UrlBuilder.checksum(event.getText()) + event.getFieldId();
            // Used only in the debug log line, to show how long after the session start the event
            // was processed.
            long processedAt = SystemClock.uptimeMillis() - SessionClock.startUptime - event.getTime();
            Logger2.debug(logTag, countLabel + entries.size() + sepLabel + temp + sepSuffix + processedAt);
            if (stateCode <= 9672) {
                while (true) {
                    int state = stateCode;
                    int probe = state + 65;
                    if (probe != 17) {
                        if (probe != 82) {
                            if (probe != 234) {
                                continue;
                            }
                            stateCode = (state + state >> 38) % 115;
                            break;
                        }
                        while (true) {
                            stateCode = stateCode + state + state;
                        }
                    }
                    stateCode = ((state ^ 0x6f7) + state) * 31;
                }
            }
        }
        // Cleared only on normal completion; unlike KeystrokeCollector there is no finally block.
        computing.set(false);
        return new Pair(result, totalLength);
    }

    /**
     * Watches the field with masking when its input type has all bits of any of the four masks.
     * Each mask is an Android input class plus a password variation, for example 129 =
     * TYPE_CLASS_TEXT 1 + TYPE_TEXT_VARIATION_PASSWORD 128. The watcher reports to the shared
     * listener.
     */
    public void attachTo(EditText editText) {
        Logger2.info(logTag, idLabel + editText.getId());
        TextChangeObserver watcher;
        // The field id in every event comes from UrlBuilder.fieldIndex of the view id, not from
        // the raw view id.
        int inputType = UrlBuilder.fieldIndex(editText.getId());
        if ((editText.getInputType() & 129) == 129 || (editText.getInputType() & 18) == 18 || (editText.getInputType() & 145) == 145 || (editText.getInputType() & 225) == 225) {
            watcher = new TextChangeObserver(context, inputType, true);
        } else {
            watcher = new TextChangeObserver(context, inputType, false);
        }
        editText.addTextChangedListener(watcher);
        watcher.addObserver(observer);
    }

    public int getSameTypeCount() {
        return sameTypeCount;
    }

    /**
     * Same waiting and fallback order as KeystrokeCollector.getSummary, but nothing is stopped
     * first. The result may be null.
     */
    public Pair<String, Long> getSnapshot() {
        try {
            Pair result = null;
            if (pendingTask != null) {
                try {
                    result = (Pair) pendingTask.get();
                } catch (InterruptedException e) {
                    Logger2.warn(logTag, interruptedMsg + e.getMessage());
                } catch (ExecutionException e) {
                    Logger2.warn(logTag, interruptedMsg + e.getMessage());
                }
            }
            if (result == null) {
                result = computeSnapshot();
                if (result == null && pendingTask != null) {
                    try {
                        result = (Pair) pendingTask.get();
                    } catch (InterruptedException e) {
                        Logger2.warn(logTag, interruptedMsg + e.getMessage());
                    } catch (ExecutionException e) {
                        Logger2.warn(logTag, interruptedMsg + e.getMessage());
                    }
                }
            }
            return result;
        } catch (Exception e) {
            Logger2.warn(logTag, fetchErrorMsg, e);
            ErrorReporter.report(e);
            return null;
        }
    }

    public long getUpdateCount() {
        return updateCount;
    }

    /**
     * reset runs last, so it can use the listener and sets the baseline for the first event's
     * relative time.
     */
    public TextInputTracker(Context context) {
        this.context = context;
        this.observer = new KeyEventListener();
        reset();
    }

    /**
     * Events from that source reach the same listener and follow the same limits as text changes.
     */
    public void observeSource(EventSource s) {
        s.addObserver(observer);
    }

    /**
     * Gives the listener a new time baseline and clears the counters, the entries and any pending
     * task.
     */
    public void reset() {
        observer.resetTime();
        sameTypeCount = 0;
        updateCount = 0;
        entries.clear();
        cancelTask();
    }

    /**
     * Only one snapshot task at a time. Each run gets a fresh single-thread executor, shut down
     * right after submit so its thread ends once the task finishes.
     */
    private void startComputation() {
        if (pendingTask == null || pendingTask.isCancelled() || pendingTask.isDone()) {
            ExecutorService executor = Executors.newFixedThreadPool(1);
            pendingTask = executor.submit(new SnapshotTask());
            executor.shutdown();
        }
    }
    
    
    public static void initStrings(boolean noOp) {
        if (noOp) {
            TextInputTracker.initStrings(false);
        }
        interruptedMsg = CircleProgressBar.decodeString("");
        idLabel = CircleProgressBar.decodeString("");
        fetchErrorMsg = CircleProgressBar.decodeString("");
        sepLabel = CircleProgressBar.decodeString("");
        logTag = CircleProgressBar.decodeString("");
        sepSuffix = CircleProgressBar.decodeString("");
        countLabel = CircleProgressBar.decodeString("");
    }
    
    /**
     * Inner class that writes the outer tracker's entries, counters and task directly.
     */
    private class KeyEventListener implements Observer {
        static String logTag;
        static String updateErrorMsg;
        private int lastType;
        private long lastTime;
        static {
            KeyEventListener.initStrings(false);
        }

        KeyEventListener() {
            // -1 means no field has been seen yet, so the first event always resets the run
            // counter.
            lastType = -1;
        }

        public void resetTime() {
            lastTime = SystemClock.uptimeMillis();
        }

        @Override
        public void update(Observable o, Object arg) {
            try {
                updateCount = updateCount + 1;
                // Ignores null or non-TimingEvent notifications, and any that arrive once 50
                // entries exist or a computation is running. updateCount is incremented before
                // this check.
                if (!(arg == null || entries.size() >= 50 || computing.get()) && (arg instanceof TimingEvent)) {
                    TimingEvent event = (TimingEvent) arg;
                    // For example, a previous time of 5000 and an event at 5120 store time 120.
                    long adjustedTime = event.getTime() - lastTime;
                    TimingEvent newEvent = new TimingEvent(adjustedTime, event.getText(), event.getFieldId(), event.getType());
                    if (lastType != event.getFieldId()) {
                        sameTypeCount = 0;
                        lastType = event.getFieldId();
                    }
                    // Events past the ninth in a row on one field are dropped. lastTime still
                    // advances below, so the next kept event's time is measured from the dropped
                    // one.
                    if (sameTypeCount < 9) {
                        sameTypeCount++;
                        entries.add(newEvent);
                    }
                    lastTime = event.getTime();
                    // Fires when the list reaches exactly 50; later events are ignored by the size
                    // check above.
                    if (entries.size() >= 50) {
                        startComputation();
                    }
                }
            } catch (Exception e) {
                Logger2.warn(logTag, updateErrorMsg, e);
                ErrorReporter.report(e);
            }
        }

        /**
         * Sets the listener's log tag and message through CircleProgressBar.decodeString. A true
         * argument only adds one extra call with false first.
         */
        public static void initStrings(boolean b) {
            if (b) {
                initStrings(false);
            }
            logTag = CircleProgressBar.decodeString("");
            updateErrorMsg = CircleProgressBar.decodeString("");
        }
    }
}
