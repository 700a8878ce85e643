package com.cynorix.mobile.android.basemodule.commons.util;

/** Null-safe string checks; see {@link StringUtils2}. */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isNullOrEmpty(CharSequence value) {
        return StringUtils2.isNullOrEmpty(value);
    }

    public static boolean isEmpty(CharSequence value) {
        return StringUtils2.isNullOrEmpty(value);
    }

    public static boolean isBlank(CharSequence value) {
        return StringUtils2.isBlank(value);
    }

    public static boolean isNullOrWhitespace(CharSequence value) {
        return StringUtils2.isBlank(value);
    }

    public static String neverNull(String value) {
        return StringUtils2.nullToEmpty(value);
    }

    public static String nullToEmpty(String value) {
        return StringUtils2.nullToEmpty(value);
    }

    public static String normalize(String value) {
        return StringUtils2.normalize(value);
    }

    public static String convertToTitleCase(String value) {
        return StringUtils2.convertToTitleCase(value);
    }
}
