package headerconfig;

/**
 * Build-time extra headers for the legacy (RoboSpice) requests: one sent on every request when
 * enabled, and a host header sent on requests whose URL {@link HostFilter} matches. This build sets
 * none.
 */
public final class ExtraHeaders {
    private static final boolean ENABLED = false;
    private static final String NAME = "";
    private static final String VALUE = "";
    private static final String HOST_HEADER_NAME = "";
    private static final String HOST_HEADER_VALUE = "";

    private ExtraHeaders() {
    }

    public static boolean isEnabled() {
        return ENABLED;
    }

    public static String getName() {
        return NAME;
    }

    public static String getValue() {
        return VALUE;
    }

    public static String getHostHeaderName() {
        return HOST_HEADER_NAME;
    }

    public static String getHostHeaderValue() {
        return HOST_HEADER_VALUE;
    }
}
