package com.cynorix.mobile.android.util;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;

import java.util.Calendar;
import java.util.Collection;

/** Shared helpers of the legacy screens; see {@link ListUtils}. */
public final class DeltaCommonUtils {

    private DeltaCommonUtils() {
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    /** An amount with the currency's digits: "1,234.50". */
    public static String formatCurrencyTotal(String currencyCode, double amount) {
        return ListUtils.formatCurrency(currencyCode, amount);
    }

    public static String formatCurrencyTotal(String currencyCode, String amount) {
        return ListUtils.formatPrice(currencyCode, amount);
    }

    public static String formatNonDecimalNumber(String value) {
        return ListUtils.formatNonDecimalNumber(value);
    }

    public static String getAbsoluteUrl(String url) {
        return ListUtils.resolveUrl(url);
    }

    public static String getNameCase(String text) {
        return ListUtils.formatName(text);
    }

    /** "(3)". */
    public static String getFormattedPassengerCountSurroundedByParenthesis(int count) {
        return "(" + count + ")";
    }

    public static String replaceAllNonDigits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    /** Milliseconds from the first time to the second. */
    public static long getTimeDiffInMillis(Calendar from, Calendar to) {
        return to.getTimeInMillis() - from.getTimeInMillis();
    }

    /** The drawable resource of the name, absent when the app has none. */
    public static Optional<Integer> getIconDrawableIDFromIconName(Context context, String iconName) {
        int id = iconName == null ? 0
                : context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        return id == 0 ? Optional.<Integer>absent() : Optional.of(id);
    }
}
