package com.cynorix.mobile.android.basemodule.commons.util;

import java.util.Locale;

/** Null-safe string helpers shared by the screens. */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static boolean isNullOrEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isEmpty(CharSequence value) {
        return isNullOrEmpty(value);
    }

    /** Same as {@link #isEmpty(CharSequence)}. */
    public static boolean isEmptyOrNull(CharSequence value) {
        return isNullOrEmpty(value);
    }

    public static boolean isNotEmpty(CharSequence value) {
        return !isNullOrEmpty(value);
    }

    public static boolean isBlank(CharSequence value) {
        return value == null || value.toString().trim().isEmpty();
    }

    public static boolean isNullOrBlank(CharSequence value) {
        return isBlank(value);
    }

    public static boolean isEmptyValue(CharSequence value) {
        return isBlank(value);
    }

    public static boolean hasValue(CharSequence value) {
        return !isBlank(value);
    }

    /** True for a missing value: null, blank, or the text "null". */
    public static boolean isCheckedNullText(CharSequence value) {
        return isBlank(value) || "null".equalsIgnoreCase(value.toString().trim());
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    public static String emptyIfNull(String value) {
        return nullToEmpty(value);
    }

    public static String defaultIfNull(String value) {
        return nullToEmpty(value);
    }

    /** Null becomes "", other values lose their outer white space. */
    public static String normalize(String value) {
        return value == null ? "" : value.trim();
    }

    public static String sanitize(String value) {
        return normalize(value);
    }

    public static String concat(String... parts) {
        return join(parts);
    }

    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        if (parts != null) {
            for (String part : parts) {
                if (part != null) {
                    builder.append(part);
                }
            }
        }
        return builder.toString();
    }

    public static String toUpperCase(String value) {
        return value == null ? "" : value.toUpperCase(Locale.ROOT);
    }

    /** "ON TIME" and "on time" both become "On Time". */
    public static String convertToTitleCase(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(value.length());
        boolean startOfWord = true;
        for (char c : value.toCharArray()) {
            if (Character.isWhitespace(c)) {
                startOfWord = true;
                builder.append(c);
            } else if (startOfWord) {
                builder.append(Character.toTitleCase(c));
                startOfWord = false;
            } else {
                builder.append(Character.toLowerCase(c));
            }
        }
        return builder.toString();
    }

    public static String formatName(String name) {
        return name == null ? null : convertToTitleCase(name.trim());
    }

    public static String formatForDisplay(String value) {
        return convertToTitleCase(normalize(value));
    }

    /** "05" becomes "5"; a value of zeros only becomes "0". */
    public static String stripLeadingZeros(String value) {
        if (value == null) {
            return "";
        }
        String stripped = value.replaceFirst("^0+", "");
        return stripped.isEmpty() && !value.isEmpty() ? "0" : stripped;
    }

    /** Shows only the last four characters, the others become '*'. */
    public static String maskNumber(String value) {
        if (value == null) {
            return "";
        }
        int visible = Math.min(4, value.length());
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < value.length() - visible; i++) {
            builder.append('*');
        }
        return builder.append(value.substring(value.length() - visible)).toString();
    }

    /** Letters with spaces, hyphens, apostrophes and periods between them. */
    public static boolean isValidName(String name) {
        return name != null && name.trim().matches("\\p{L}[\\p{L} .'\\-]*");
    }
}
