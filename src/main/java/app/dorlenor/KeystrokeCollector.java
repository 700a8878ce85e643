/*
 * Collects KeyStroke readings from a KeyEventSource and turns them into one compact summary. The
 * class observes the source, and each update appends a stroke until 128 are stored. On the 17th
 * stroke it notifies the SessionListener once. When the list is full, the next update stops the
 * source and starts computeSummary on a background thread. getSummary waits for that result, or
 * computes it on the calling thread. The events and gaps lists and the computing flag are shared
 * between the observer thread, the background task and callers. The normal order is: construct,
 * start, let updates arrive, getSummary, and reset before reusing the instance.
 */
package app.dorlenor;

import logging.Logger2;

import android.app.Application;
import android.os.SystemClock;
import android.util.Pair;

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

public class KeystrokeCollector implements Observer {
    public static int dispatchState = 9545;
    public static int dispatchCounter = 7740;
    static String logTag;
    static String timingLabel;
    static String timingSuffix;
    static String sizeLabel;
    static String gapsErrorMsg;
    static String initMessage;
    static String updateErrorMsg;
    static String fetchErrorMsg;
    static String unavailableMsg;
    static String interruptedLabel;
    static String errorMessage;
    /**
     * Strokes in arrival order, cast to KeyStroke when read; update and start keep the count at or
     * below 128.
     */
    private ArrayList events = new ArrayList();
    private KeyEventSource source;
    private boolean initNotified;
    /**
     * Pairs of (stroke index, milliseconds since the previous stroke) for strokes flagged hasGap.
     * Each computeSummary run appends to this list, and only reset clears it.
     */
    private ArrayList gaps = new ArrayList();
    /**
     * True while computeSummary is reading the lists, so a concurrent call returns null instead;
     * start also refuses to restart the source while it is set.
     */
    private AtomicBoolean computing = new AtomicBoolean(false);
    /**
     * The background computation from startComputation, or null after cancelTask.
     */
    private Future pendingTask;
    private SessionListener listener;
    /**
     * Only start sets this, and only when the source started; stop and reset leave it unchanged.
     */
    private boolean observing;
    /**
     * Uptime baseline the first stroke's delta is measured from; the constructor and reset set it.
     */
    private long startTime;

    /**
     * Wraps computeSummary so it can be submitted to an executor; its result is what getSummary
     * later reads from the Future.
     */
    class ComputeTask implements Callable<ResultTriple<Pair<String, String>, Long, Long>> {
        @Override
        public ResultTriple<Pair<String, String>, Long, Long> call() {
            return computeSummary();
        }
    }

    static {
        // Fills the static message fields before any constructor or method logs with them.
        KeystrokeCollector.initStrings(false);
    }


    public KeystrokeCollector(final Application application, final SessionListener listener) {
        Logger2.info(
            logTag,
            initMessage
        );
        // Taken before the source exists, so the first stroke's delta counts from construction.
        startTime = SystemClock.uptimeMillis();
        source = new KeyEventSource(application, listener);
        this.listener = listener;
    }

    /**
     * Interrupts a task that is still running and forgets it, so a later getSummary computes
     * afresh instead of waiting on stale work.
     */
    private void cancelTask() {
        if (pendingTask != null) {
            if (!pendingTask.isCancelled() && !pendingTask.isDone()) {
                pendingTask.cancel(true);
            }
            pendingTask = null;
        }
    }

    /**
     * Starts a task only when none is pending. Each run gets its own single-thread executor, which
     * is shut down right after submit; shutdown still lets the submitted task finish, and the
     * thread ends afterwards.
     */
    private void startComputation() {
        if (pendingTask == null || pendingTask.isCancelled() || pendingTask.isDone()) {
            ExecutorService svc = Executors.newFixedThreadPool(1);
            pendingTask = svc.submit(new ComputeTask());
            svc.shutdown();
        }
    }

    /**
     * Returns an empty triple for zero or one stroke, or null when another run holds the flag.
     * Otherwise it returns (pair of the nine concatenated reading summaries and the delta summary,
     * the sum of the nine second values, cap). Any exception is logged and reported, and the
     * method then returns the empty triple.
     */
    private ResultTriple<Pair<String, String>, Long, Long> computeSummary() {
        if (events.size() <= 1) {
            return new ResultTriple(new Pair("", ""), 0L, 0L);
        }
        if (!computing.compareAndSet(false, true)) {
            return null;
        }
        try {
            final long t0 = SystemClock.uptimeMillis();
            // The arrays are sized by SignalEncoder.sampleCount, and the loop stops at cap so it
            // never writes past them. If cap exceeds the number of strokes, the remaining slots
            // stay 0.
            int cap = (int) SignalEncoder.sampleCount(events.size());
            float[] d1 = new float[cap], d2 = new float[cap], f1 = new float[cap];
            float[] f2 = new float[cap], place5 = new float[cap], place6 = new float[cap];
            float[] place7 = new float[cap], place8 = new float[cap], place9 = new float[cap];
            float[] aux1 = new float[cap];
            long aux2 = startTime;
            int pos = 0;
            for (KeyStroke ks : (ArrayList<KeyStroke>) events) {
                d1[pos] = ks.getReading1();
                d2[pos] = ks.getReading2();
                f1[pos] = ks.getReading3();
                f2[pos] = ks.getReading4();
                place5[pos] = ks.getReading5();
                place6[pos] = ks.getReading6();
                place7[pos] = ks.getReading7();
                place8[pos] = ks.getReading8();
                place9[pos] = ks.getReading9();
                // The delta is the time since the previous stroke, or since startTime for the
                // first, clamped at 0. For example, startTime 990 with timestamps 1000 and 1040
                // gives deltas 10 and 40.
                long dt = Math.max(0L, ks.getTimestamp() - aux2);
                // A gap on the first stroke is ignored. For later strokes, the pair keeps the raw
                // difference while the delta array uses the stroke's gap duration, clamped at
                // zero.
                if (ks.hasGap() && pos != 0) {
                    gaps.add(new Pair(pos, ks.getTimestamp() - aux2));
                    dt = Math.max(0L, ks.getGapDuration());
                }
                aux1[pos] = dt;
                SystemClock.uptimeMillis();
                aux2 = ks.getTimestamp();
                aux2 = ks.getTimestamp();
                pos++;
                if (pos >= cap) {
                    break;
                }
            }
            Pair sd1 = ReadingFormatter.summarizeReadings(d1);
            Pair sd2 = ReadingFormatter.summarizeReadings(d2);
            Pair sf1 = ReadingFormatter.summarizeReadings(f1);
            Pair sf2 = ReadingFormatter.summarizeReadings(f2);
            Pair s5 = ReadingFormatter.summarizeReadings(place5);
            Pair s6 = ReadingFormatter.summarizeReadings(place6);
            Pair s7 = ReadingFormatter.summarizeReadings(place7);
            Pair s8 = ReadingFormatter.summarizeReadings(place8);
            Pair s9 = ReadingFormatter.summarizeReadings(place9);
            // Deltas go through buildSummary with 0.0F rather than summarizeReadings, and their
            // second value is not added to totalBytes.
            Pair sdt = ReadingFormatter.buildSummary(aux1, 0.0F);
            String summaryStr = "" + ((String) sd1.first) + "" + ((String) sd2.first) + "" + ((String) sf1.first) + "" + ((String) sf2.first) + "" + ((String) s5.first) + "" + ((String) s6.first) + "" + ((String) s7.first) + "" + ((String) s8.first) + "" + ((String) s9.first);
            Pair res = new Pair(summaryStr, (String) sdt.first);
            // Only the nine reading summaries contribute here; each second value is unboxed as a
            // Long.
            long totalBytes = (Long) ((Pair) sd1).second + (Long) ((Pair) sd2).second + (Long) ((Pair) sf1).second + (Long) ((Pair) sf2).second + (Long) ((Pair) s5).second + (Long) ((Pair) s6).second + (Long) ((Pair) s7).second + (Long) ((Pair) s8).second + (Long) ((Pair) s9).second;
            long elapsed = SystemClock.uptimeMillis() - t0;
            Logger2.info(logTag,
                sizeLabel +
                cap +
                "" +
                events.size()
            );
            Logger2.info(logTag, timingLabel + elapsed + timingSuffix);
            // The third element is the array capacity, not events.size(), so callers see how many
            // slots were sampled.
            return new ResultTriple(res, totalBytes, (long) cap);
        } catch (Exception e1) {
            Logger2.warn(logTag, errorMessage, e1);
            ErrorReporter.report(e1);
        } finally {
            // Cleared even when the try block throws, so one failure doesn't block every later
            // computation.
            computing.set(false);
        }
        // Only runs once dispatchCounter has dropped to 7739 or below.
        if (dispatchCounter <= 7739) {
            boolean redo = (dispatchState ^ 0x2549) != 0;
            while (true) {
                if (redo) {
                    int state = dispatchState;
                    int probe = state + 104;
                    if (probe != 57) {
                        if (probe != 147) {
                            if (probe != 310) {
                                redo = true;
                                continue;
                            }
                            dispatchState = state >> 28 ^ 0xade;
                            redo = true;
                            continue;
                        }
                        dispatchState = state % 25 * 15 + state;
                    }
                    dispatchState = dispatchState * 27 ^ 0x1216;
                    redo = false;
                    continue;
                }
                int counter = dispatchCounter;
                int probe = counter + 91;
                if (probe != 81) {
                    if (probe != 223) {
                        if (probe != 310) {
                            redo = false;
                            continue;
                        }
                        do {
                            dispatchCounter ^= 0xa1d;
                        } while ((dispatchState ^ 0x2549) == 0);
                        int state;
                        do {
                            state = dispatchState;
                        } while (state + 143 != 16);
                        while (true) {
                            dispatchState = (dispatchState >> 100) + state >> 72;
                        }
                    }
                    while (true) {
                        dispatchCounter = (dispatchCounter ^ 0x895) % 87;
                    }
                }
                dispatchCounter = counter * 47 % 24;
                redo = (dispatchState ^ 0x2549) != 0;
            }
        }
        // Reached only when the computation threw: callers get the same empty triple as for too
        // few strokes.
        return new ResultTriple(new Pair("", ""), 0L, 0L);
    }

    public long getEventCount() {
        return (long) events.size();
    }

    /**
     * Appends each gap's index and duration in list order, then drops the last character. If
     * anything throws, it is logged and reported and an empty string is returned.
     */
    public String gapsAsString() {
        try {
            StringBuilder sb = new StringBuilder();
            Iterator it = gaps.iterator();
            while (it.hasNext()) {
                Pair p = (Pair) it.next();
                sb.append(p.first).append("").append(p.second).append("");
            }
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            return sb.toString();
        } catch (Exception ex) {
            Logger2.error(logTag, gapsErrorMsg, ex);
            ErrorReporter.report(ex);
            return "";
        }
    }

    /**
     * Blocks on the background task if there is one. When there is no task, it failed, or it
     * returned null, this method computes on the calling thread. If that also returns null because
     * a run is in progress, it waits on the task again. The result can still be null.
     */
    public ResultTriple<Pair<String, String>, Long, Long> getSummary() {
        try {
            ResultTriple result = null;
            if (pendingTask != null) {
                try {
                    result = (ResultTriple) pendingTask.get();
                } catch (InterruptedException ie) {
                    Logger2.warn(logTag, interruptedLabel + ie.getMessage());
                } catch (ExecutionException ee) {
                    Logger2.warn(logTag, interruptedLabel + ee.getMessage());
                }
            }
            if (result == null) {
                // Stops the source and detaches its observers, so update stops appending while the
                // lists are being read.
                stop();
                result = computeSummary();
                if (result == null && pendingTask != null) {
                    try {
                        result = (ResultTriple) pendingTask.get();
                    } catch (InterruptedException ie) {
                        Logger2.warn(logTag, interruptedLabel + ie.getMessage());
                    } catch (ExecutionException ee) {
                        Logger2.warn(logTag, interruptedLabel + ee.getMessage());
                    }
                }
            }
            return result;
        } catch (Exception ex) {
            Logger2.error(logTag, fetchErrorMsg, ex);
            ErrorReporter.report(ex);
            return null;
        }
    }

    public boolean isInitNotified() {
        return initNotified;
    }

    public boolean isObserving() {
        return observing;
    }

    public boolean isSourceReady() {
        return source.isReady();
    }

    /**
     * Starts a new baseline and drops strokes, gaps and any pending task. initNotified is left
     * set, so onInitSuccess fires at most once per instance.
     */
    public void reset() {
        startTime = SystemClock.uptimeMillis();
        events.clear();
        cancelTask();
        gaps.clear();
    }

    /**
     * Does nothing when 128 strokes are stored or a computation is running. Otherwise this
     * instance is registered as an observer only if the source reports that it started.
     */
    public void start() {
        if (events.size() >= 128) {
            return;
        }
        if (computing.get()) {
            return;
        }
        if (!source.start()) {
            Logger2.error(logTag, unavailableMsg);
        } else {
            observing = true;
            source.addObserver(this);
        }
    }

    /**
     * deleteObservers removes every observer of the source, not only this collector.
     */
    public void stop() {
        source.stop();
        source.deleteObservers();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Null notifications carry no stroke and are ignored.
        if (arg == null) {
            return;
        }
        try {
            // The size is checked before adding, so onInitSuccess fires on the 17th stroke, when
            // 16 are already stored. Once 128 are stored, the next notification is not kept; it
            // stops the source and starts the background summary instead.
            if (events.size() < 128) {
                if (events.size() >= 16 && !initNotified) {
                    initNotified = true;
                    listener.onInitSuccess();
                }
                KeyStroke keyStroke = (KeyStroke) arg;
                events.add(keyStroke);
            } else {
                stop();
                startComputation();
            }
        } catch (Exception ex) {
            Logger2.warn(logTag, updateErrorMsg, ex);
            ErrorReporter.report(ex);
        }
    }
    
    /**
     * Assigns every message field from CircleProgressBar.decodeString. A true argument only makes
     * one extra call with false first, so both values end with the same assignments.
     */
    public static void initStrings(boolean noOp) {
        if (noOp) {
            initStrings(false);
        }
        timingLabel = CircleProgressBar.decodeString("");
        timingSuffix = CircleProgressBar.decodeString("");
        errorMessage = CircleProgressBar.decodeString("");
        initMessage = CircleProgressBar.decodeString("");
        logTag = CircleProgressBar.decodeString("");
        gapsErrorMsg = CircleProgressBar.decodeString("");
        sizeLabel = CircleProgressBar.decodeString("");
        fetchErrorMsg = CircleProgressBar.decodeString("");
        interruptedLabel = CircleProgressBar.decodeString("");
        updateErrorMsg = CircleProgressBar.decodeString("");
        unavailableMsg = CircleProgressBar.decodeString("");
    }
}
