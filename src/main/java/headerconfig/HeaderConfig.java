package headerconfig;

/**
 * Build-time extra headers for the OkHttp clients: one sent on every request when enabled, one
 * sent on requests whose URL {@link HeaderUrlMatcher} matches. This build sets none.
 */
public final class HeaderConfig {
    private static final boolean ENABLED = false;
    private static final String NAME = "";
    private static final String VALUE = "";
    private static final String URL_HEADER_NAME = "";
    private static final String URL_HEADER_VALUE = "";

    private HeaderConfig() {
    }

    public static boolean isHeaderEnabled() {
        return ENABLED;
    }

    public static String getHeaderName() {
        return NAME;
    }

    public static String getHeaderValue() {
        return VALUE;
    }

    public static String getUrlHeaderName() {
        return URL_HEADER_NAME;
    }

    public static String getUrlHeaderValue() {
        return URL_HEADER_VALUE;
    }
}
