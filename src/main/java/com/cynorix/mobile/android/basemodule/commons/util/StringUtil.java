package com.cynorix.mobile.android.basemodule.commons.util;

/** Null-safe string checks; see {@link StringUtils2}. */
public final class StringUtil {

    private StringUtil() {
    }

    public static boolean isNullOrEmpty(CharSequence value) {
        return StringUtils2.isNullOrEmpty(value);
    }

    public static boolean isEmpty(CharSequence value) {
        return StringUtils2.isNullOrEmpty(value);
    }

    public static String normalize(String value) {
        return StringUtils2.normalize(value);
    }

    public static String join(String... parts) {
        return StringUtils2.join(parts);
    }
}
