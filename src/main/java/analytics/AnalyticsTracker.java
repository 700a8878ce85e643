package analytics;

import android.os.SystemClock;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import logging.Logger2;

/**
 * Performance timings of user actions and network calls ("Manual Login", "SFAF Flight Shop"). The
 * performance monitoring agent is not on this build's class path, so each timing, event and error
 * goes to the app's log. Timings are kept by name; starting a running name restarts it; the calls
 * without a name end the timing started last. The start/stop, trace, tracking, timer and
 * transaction families are the same thing under the names the features use.
 */
public class AnalyticsTracker {

    private static final String TAG = "AnalyticsTracker";

    private static final Map<String, Long> RUNNING = new LinkedHashMap<>();
    private static final Map<String, Boolean> TRACKED_ONCE = new LinkedHashMap<>();
    private static String loginType;

    protected AnalyticsTracker() {
    }

    /** Starts timing the named action. */
    public static synchronized void start(String name) {
        if (name == null) {
            return;
        }
        RUNNING.remove(name);
        RUNNING.put(name, SystemClock.elapsedRealtime());
    }

    /** Ends the named timing and logs its duration; a name that isn't running is ignored. */
    public static synchronized void end(String name) {
        Long startedAt = name == null ? null : RUNNING.remove(name);
        if (startedAt != null) {
            Logger2.info(TAG, name + " took " + (SystemClock.elapsedRealtime() - startedAt) + " ms");
        }
    }

    /** Ends the timing started last. */
    public static synchronized void stop() {
        String last = null;
        for (String name : RUNNING.keySet()) {
            last = name;
        }
        end(last);
    }

    /** Ends every running timing, as when the app leaves the screen. */
    public static synchronized void endAll() {
        for (Iterator<String> names = new LinkedHashMap<>(RUNNING).keySet().iterator(); names.hasNext(); ) {
            end(names.next());
        }
    }

    /** The named action failed: logs the code and message and drops its timing. */
    public static synchronized void trackError(String name, int errorCode, String message) {
        Logger2.error(TAG, name + " failed (" + errorCode + "): " + message);
        if (name != null) {
            RUNNING.remove(name);
        }
    }

    /** A one-off event. */
    public static void track(String name) {
        Logger2.info(TAG, String.valueOf(name));
    }

    public static void track(String tag, String name) {
        Logger2.info(TAG, tag + ": " + name);
    }

    /** A one-off event logged only the first time in the app's life. */
    public static synchronized void trackOnce(String name) {
        if (TRACKED_ONCE.put(String.valueOf(name), Boolean.TRUE) == null) {
            track(name);
        }
    }

    /** An action within a named group, e.g. ("Domestic Check In", "Check In"). */
    public static void trackDynatrace(String name, String group) {
        track(group, name);
    }

    /** A session attribute, e.g. ("Merch Experience", "Shop BAU Experience"). */
    public static void trackAttribute(String key, String value) {
        Logger2.info(TAG, key + " = " + value);
    }

    public static void addBreadCrumb(String tag, String message, Throwable throwable) {
        Logger2.warn(tag, message, throwable);
    }

    /** The path of a request the app sent, for the session's trail. */
    public static void recordRequestPath(String path) {
        Logger2.debug(TAG, "request " + path);
    }

    /** How the member is logging in ("Remember me"), reported with the login timings. */
    public static synchronized String getLoginType() {
        return loginType;
    }

    public static synchronized void setLoginType(String type) {
        loginType = type;
    }

    public static synchronized void clearLoginType() {
        loginType = null;
    }

    public static void trackLoginMethod(String method) {
        track("Login", method);
    }

    // The same calls under the names the features use.

    public static void startTrace(String name) {
        start(name);
    }

    public static void startTrace(String name, String attribute) {
        start(name);
    }

    public static void stopTrace(String name) {
        end(name);
    }

    public static void startTracking(String name) {
        start(name);
    }

    public static void stopTracking(String name) {
        end(name);
    }

    public static void endTracking() {
        stop();
    }

    public static void startTiming(String name) {
        start(name);
    }

    public static void stopTiming(String name) {
        end(name);
    }

    public static void startTimer(String name) {
        start(name);
    }

    public static void stopTimer(String name) {
        end(name);
    }

    public static void startTimeRequest(String name) {
        start(name);
    }

    public static void endTimeRequest(String name) {
        end(name);
    }

    public static void trackStart(String name) {
        start(name);
    }

    public static void trackEnd(String name) {
        end(name);
    }

    public static void trackFinish() {
        stop();
    }

    public static void startTransaction(String name) {
        start(name);
    }

    public static void endTransaction(String name) {
        end(name);
    }

    public static void stopTransaction(String name) {
        end(name);
    }

    public static void failTransaction(String name, int errorCode, String message) {
        trackError(name, errorCode, message);
    }

    public static void recordTransactionError(String name, int errorCode, String message) {
        trackError(name, errorCode, message);
    }

    public static void trackEvent(String name) {
        track(name);
    }

    public static void trackAction(String name) {
        track(name);
    }

    public static void trackScreen(String name) {
        track("Screen", name);
    }

    public static void trackDeeplink(String name) {
        track("Deeplink", name);
    }

    public static void logRequestPath(String path) {
        recordRequestPath(path);
    }

    public static void onActivityStopped() {
        endAll();
    }

    public static void onAppInBackground() {
        endAll();
    }

    public static void beginTrace(String name) {
        start(name);
    }

    public static void startFlow(String name) {
        start(name);
    }

    public static void endFlow(String name) {
        end(name);
    }

    public static void trackLoadingStarted(String name) {
        start(name);
    }

    public static void trackLoadingFinished() {
        stop();
    }

    public static void trackLoadingFailed(String name) {
        trackError(name, 0, "loading failed");
    }

    public static void trackPage(String name) {
        trackScreen(name);
    }

    public static void trackState(String name) {
        trackScreen(name);
    }

    public static void logBreadcrumb(String message) {
        Logger2.debug(TAG, message);
    }

    public static void logNonFatal(String tag, String message, Throwable throwable) {
        addBreadCrumb(tag, message, throwable);
    }

    /** A failed HTTP call: the call's name, the status code and the error body. */
    public static void logHttpError(String name, int responseCode, String errorBody) {
        Logger2.error(TAG, name + " HTTP " + responseCode + ": " + errorBody);
    }
}
