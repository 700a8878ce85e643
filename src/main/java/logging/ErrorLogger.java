package logging;

/** The app's log under another name; see {@link Logger2}. */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(String tag, Throwable throwable, int priority) {
        Logger2.log(tag, throwable, priority);
    }

    public static void logError(String tag, Throwable throwable) {
        Logger2.logError(tag, throwable);
    }
}
