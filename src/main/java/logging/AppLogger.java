package logging;

/** The app's log under another name; see {@link Logger2}. */
public final class AppLogger {

    private AppLogger() {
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

    public static void logMessage(String tag, String message) {
        Logger2.logMessage(tag, message);
    }
}
