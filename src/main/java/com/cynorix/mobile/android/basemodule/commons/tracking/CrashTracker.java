package com.cynorix.mobile.android.basemodule.commons.tracking;

/** Breadcrumbs and stack traces for crash reports; see {@link ErrorLogger}. */
public final class CrashTracker {

    private CrashTracker() {
    }

    public static void trackAction(String action, String tag) {
        ErrorLogger.log(action, tag);
    }

    public static void trackStackTrace(String tag, Throwable throwable) {
        ErrorLogger.logException(tag, throwable);
    }

    public static void trackTeaLeafData(String tag, String hitId, String sessionId) {
        ErrorLogger.logSessionIds(tag, hitId, sessionId);
    }
}
