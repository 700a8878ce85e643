package logging;

/** The app's log under another name; see {@link Logger2}. */
public final class Log {

    private Log() {
    }

    public static void log(String tag, String message) {
        Logger2.log(tag, message);
    }
}
