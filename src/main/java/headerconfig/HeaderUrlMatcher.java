package headerconfig;

import java.util.regex.Pattern;

/**
 * Decides which URLs get {@link HeaderConfig}'s URL header: those the build's pattern finds a
 * match in. This build sets no pattern, so no URL matches.
 */
public final class HeaderUrlMatcher {
    private static final Pattern PATTERN = null;

    private HeaderUrlMatcher() {
    }

    public static boolean matches(String url) {
        return PATTERN != null && url != null && PATTERN.matcher(url).find();
    }
}
