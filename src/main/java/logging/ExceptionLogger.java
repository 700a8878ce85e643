package logging;

/** The app's log under another name; see {@link Logger2}. */
public final class ExceptionLogger {

    private ExceptionLogger() {
    }

    public static void log(String tag, Throwable throwable) {
        Logger2.logException(tag, throwable);
    }
}
