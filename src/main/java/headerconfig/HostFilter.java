package headerconfig;

import java.util.regex.Pattern;

/**
 * Decides which legacy request URLs get {@link ExtraHeaders}' host header: those the build's
 * pattern finds a match in. This build sets no pattern, so no URL matches.
 */
public final class HostFilter {
    private static final Pattern PATTERN = null;

    private HostFilter() {
    }

    public static boolean matches(String url) {
        return PATTERN != null && url != null && PATTERN.matcher(url).find();
    }
}
