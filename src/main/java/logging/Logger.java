package logging;

/** The app's log under another name; see {@link Logger2}. */
public final class Logger {

    private Logger() {
    }

    public static void d(String tag, String message) {
        Logger2.debug(tag, message);
    }

    public static void log(String tag, String message) {
        Logger2.log(tag, message);
    }

    public static void log(String tag, String message, int priority) {
        Logger2.log(tag, message, priority);
    }

    public static void log(String tag, Throwable throwable, int priority) {
        Logger2.log(tag, throwable, priority);
    }

    public static void error(String tag, Throwable throwable) {
        Logger2.error(tag, throwable);
    }

    public static void logError(String tag, Throwable throwable) {
        Logger2.logError(tag, throwable);
    }

    public static void logException(String tag, Throwable throwable) {
        Logger2.logException(tag, throwable);
    }

    public static void logException(String tag, Throwable throwable, int priority) {
        Logger2.logException(tag, throwable, priority);
    }
}
