package logging;

import android.util.Log;

/**
 * The app's log: writes tagged messages and throwables to android.util.Log at the given priority
 * (android.util.Log.DEBUG ... ASSERT). Without a priority, messages are DEBUG and throwables ERROR.
 */
public class Logger2 {

    protected Logger2() {
    }

    private static String tagOf(String tag) {
        return tag == null ? "" : tag;
    }

    private static int clamp(int priority) {
        return Math.max(Log.VERBOSE, Math.min(Log.ASSERT, priority));
    }

    public static void log(String tag, String message, int priority) {
        Log.println(clamp(priority), tagOf(tag), String.valueOf(message));
    }

    public static void log(String tag, String message) {
        log(tag, message, Log.DEBUG);
    }

    public static void log(String tag, Throwable throwable, int priority) {
        log(tag, Log.getStackTraceString(throwable), priority);
    }

    public static void log(String tag, Throwable throwable) {
        log(tag, throwable, Log.ERROR);
    }

    /** Logs under "domain/tag". */
    public static void log(String domain, String tag, String message) {
        log(tagOf(domain) + "/" + tagOf(tag), message, Log.DEBUG);
    }

    public static void debug(String tag, String message) {
        log(tag, message, Log.DEBUG);
    }

    public static void debug(String domain, String tag, String message) {
        log(tagOf(domain) + "/" + tagOf(tag), message, Log.DEBUG);
    }

    public static void info(String tag, String message) {
        log(tag, message, Log.INFO);
    }

    public static void warn(String tag, String message) {
        log(tag, message, Log.WARN);
    }

    public static void error(String tag, String message) {
        log(tag, message, Log.ERROR);
    }

    public static void error(String domain, String tag, String message) {
        log(tagOf(domain) + "/" + tagOf(tag), message, Log.ERROR);
    }

    public static void error(String tag, String message, Throwable throwable) {
        log(tag, message + "\n" + Log.getStackTraceString(throwable), Log.ERROR);
    }

    public static void warn(String tag, String message, Throwable throwable) {
        log(tag, message + "\n" + Log.getStackTraceString(throwable), Log.WARN);
    }

    public static void error(String tag, Throwable throwable) {
        log(tag, throwable, Log.ERROR);
    }

    public static void logInfo(String tag, String message) {
        log(tag, message, Log.INFO);
    }

    public static void logMessage(String tag, String message) {
        log(tag, message, Log.DEBUG);
    }

    public static void logMessage(String tag, String message, int priority) {
        log(tag, message, priority);
    }

    public static void logWithLevel(String tag, String message, int priority) {
        log(tag, message, priority);
    }

    public static void logWithPriority(String tag, String message, int priority) {
        log(tag, message, priority);
    }

    public static void logError(String tag, Throwable throwable) {
        log(tag, throwable, Log.ERROR);
    }

    public static void logError(String tag, Throwable throwable, int priority) {
        log(tag, throwable, priority);
    }

    public static void logErrorWithLevel(String tag, Throwable throwable, int priority) {
        log(tag, throwable, priority);
    }

    public static void logException(String tag, Throwable throwable) {
        log(tag, throwable, Log.ERROR);
    }

    public static void logException(String tag, Throwable throwable, int priority) {
        log(tag, throwable, priority);
    }

    public static void logThrowable(String tag, Throwable throwable) {
        log(tag, throwable, Log.ERROR);
    }

    public static void logThrowable(String tag, Throwable throwable, int priority) {
        log(tag, throwable, priority);
    }

    public static void logThrowableWithPriority(String tag, Throwable throwable, int priority) {
        log(tag, throwable, priority);
    }
}
