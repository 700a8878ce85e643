package com.cynorix.mobile.android.basemodule.commons.tracking;

import android.util.Log;

import logging.Logger2;

/**
 * Records errors, breadcrumbs and session ids for crash reports. No crash-report service is on
 * this build's class path, so every record goes to the app's log ({@link Logger2}) under the tag
 * "ErrorLogger" or the caller's tag.
 */
public final class ErrorLogger {

    static final String TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    /** A breadcrumb message. */
    public static void log(String message) {
        Logger2.log(TAG, message, Log.INFO);
    }

    /** A breadcrumb message under the caller's tag. */
    public static void log(String message, String tag) {
        Logger2.log(tag, message, Log.INFO);
    }

    public static void log(String tag, Throwable throwable) {
        Logger2.log(tag, throwable, Log.ERROR);
    }

    public static void e(String message) {
        Logger2.log(TAG, message, Log.ERROR);
    }

    public static void logMessage(String message) {
        log(message);
    }

    public static void logError(String message) {
        Logger2.log(TAG, message, Log.ERROR);
    }

    public static void logError(String tag, Throwable throwable) {
        Logger2.log(tag, throwable, Log.ERROR);
    }

    public static void logException(String tag, Throwable throwable) {
        Logger2.log(tag, throwable, Log.ERROR);
    }

    public static void trackException(String tag, Throwable throwable) {
        Logger2.log(tag, throwable, Log.ERROR);
    }

    public static void logEvent(String event, String detail) {
        Logger2.log(TAG, event + ": " + detail, Log.INFO);
    }

    /** An HTTP failure of the call named by key, with its status code and body. */
    public static void logHttpError(String key, int responseCode, String errorBody) {
        Logger2.log(TAG, key + " failed with HTTP " + responseCode + ": " + errorBody, Log.ERROR);
    }

    public static void logSessionIds(String tag, String hitId, String sessionId) {
        Logger2.log(tag, "TLTHID=" + hitId + " TLTSID=" + sessionId, Log.INFO);
    }
}
