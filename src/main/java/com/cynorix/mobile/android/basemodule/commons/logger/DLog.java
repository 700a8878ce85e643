package com.cynorix.mobile.android.basemodule.commons.logger;

import android.util.Log;

import logging.Logger2;

/** Debug log calls; see {@link Logger2}. */
public final class DLog {

    private DLog() {
    }

    public static void log(String tag, String message, int priority) {
        Logger2.log(tag, message, priority);
    }

    public static void log(String tag, Throwable throwable, int priority) {
        Logger2.log(tag, throwable, priority);
    }

    public static void d(String tag, String message) {
        Logger2.log(tag, message, Log.DEBUG);
    }

    public static void w(String tag, String message) {
        Logger2.log(tag, message, Log.WARN);
    }

    public static void d(String tag, Object value) {
        Logger2.log(tag, String.valueOf(value), Log.DEBUG);
    }

    public static void e(String tag, Throwable throwable) {
        Logger2.log(tag, throwable, Log.ERROR);
    }

    public static void e(String tag, String message) {
        Logger2.log(tag, message, Log.ERROR);
    }
}
