/*
 * Fixed String.format patterns for showing airline prices and miles, each paired with the
 * currency-symbol locale from Formats. The default pattern joins three strings as "%s%s %s", so
 * "$", "USD" and "M" give "$USD M", while the other two print a single string. Formatting uses the
 * device's default locale at call time, not the stored symbol locale.
 */
package com.cynorix.mobile.android.util.currency;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.util.Formats;

import java.util.Locale;

public enum AirlineCurrencyFormats {

    AIRLINE_DEFAULT_FORMAT(Formats.CURRENCY_SYMBOL_LOCALE, "%s%s %s"),
    AIRLINE_ONLY_PRICE_FORMAT(Formats.CURRENCY_SYMBOL_LOCALE, "%s"),
    AIRLINE_ONLY_MILES_FORMAT(Formats.CURRENCY_SYMBOL_LOCALE, "%s");

    private final Locale currencySymbolLocale;
    private final String format;

    AirlineCurrencyFormats(@NonNull final Locale currencySymbolLocale,
                           @NonNull final String format) {
        this.currencySymbolLocale = currencySymbolLocale;
        this.format = format;
    }


    @NonNull
    public Locale getCurrencySymbolLocale() {
        return currencySymbolLocale;
    }


    @NonNull
    public Locale getFormatLocale() {
        return Locale.getDefault();
    }

    @NonNull
    public String getFormattedNumberUsing(@NonNull final String currencySymbol,
                                          @NonNull final String currencyCode,
                                          @NonNull final String airlineCurrencySymbol) {
        // With a single-%s constant, the extra arguments are ignored and only currencySymbol is
        // printed.
        return String.format(getFormatLocale(), format, currencySymbol, currencyCode, airlineCurrencySymbol);
    }

    @NonNull
    public String getFormattedNumberUsing(@NonNull final String number) {
        // This overload suits only the single-placeholder constants; with the three-placeholder
        // default pattern, String.format throws MissingFormatArgumentException.
        return String.format(getFormatLocale(), format, number);
    }
}
