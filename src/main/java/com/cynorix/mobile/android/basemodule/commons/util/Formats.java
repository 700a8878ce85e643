package com.cynorix.mobile.android.basemodule.commons.util;

import java.util.Locale;

/** The locales that text, numbers and currency symbols are written in. */
public final class Formats {

    private Formats() {
    }

    /** Upper-casing and fixed-format numbers. */
    public static final Locale LOCALE = Locale.US;
    public static final Locale DEFAULT_LOCALE = Locale.US;
    /** The flavour's locales, as FlavorConstants gives them. */
    public static final Locale DEFAULT_STRING_LOCALE = Locale.UK;
    public static final Locale CURRENCY_SYMBOL_LOCALE = Locale.UK;
    public static final int defaultErrorTitle = com.vaa.runway.R.string.default_error_title;
}
