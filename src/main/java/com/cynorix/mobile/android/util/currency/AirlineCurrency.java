package com.cynorix.mobile.android.util.currency;

import formatting.CurrencyFormatter;

/**
 * Prices as the booking and checkout screens show them: {@code format} and {@code formatWithSymbol}
 * give "$1,234.50", {@code formatWithSymbolAndCode} adds the code ("$1,234.50 USD"),
 * {@code getFormattedMiles} gives whole grouped miles ("12,345"). See {@link CurrencyFormatter}.
 */
public final class AirlineCurrency extends CurrencyFormatter {

    private AirlineCurrency() {
    }

    public static String formatWithSymbol(String currencyCode, Object amount) {
        return format(currencyCode, amount);
    }

    public static String formatWithSymbolAndCode(String currencyCode, Object amount) {
        return formatAmountWithCode(currencyCode, amount);
    }
}
