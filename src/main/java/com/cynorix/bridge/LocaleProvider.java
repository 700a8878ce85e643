/*
 * Formats an amount for a currency code through CurrencyFormatter. Both methods return the same
 * result; the symbol-and-code one also logs its inputs.
 */
package com.cynorix.bridge;

import androidx.annotation.NonNull;

import logging.Logger2;

import currency.CurrencyFormatter;

public class LocaleProvider {
    private static final String TAG = "LocaleProvider";

    public String getFormattedAmountWithSymbol(double amount, @NonNull String currencyCode) {
        return CurrencyFormatter.format(currencyCode, amount);
    }

    public String getFormattedAmountWithSymbolAndCode(double amount, @NonNull String currencyCode) {
        Logger2.logMessage(TAG, "getCurrencyString, amount=" + amount + ", currencyCode=" + currencyCode);
        return CurrencyFormatter.format(currencyCode, amount);
    }
}
