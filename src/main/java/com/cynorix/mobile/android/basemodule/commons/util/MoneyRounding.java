package com.cynorix.mobile.android.basemodule.commons.util;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Amounts sent in minor units with a decimal precision ("2500" with precision 2 is 25.00), and
 * whole numbers grouped for display ("12,345"). Text that is no number counts as zero.
 */
public final class MoneyRounding {

    private MoneyRounding() {
    }

    static BigDecimal decimal(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.toString().replace(",", "").trim());
        } catch (NumberFormatException notANumber) {
            return BigDecimal.ZERO;
        }
    }

    /** The amount in minor units moved by the precision: (2500, 2) gives 25.0. */
    public static double applyPrecision(Object amount, int precision) {
        return decimal(amount).movePointLeft(Math.max(0, precision)).doubleValue();
    }

    public static double round(Object amount, int precision) {
        return applyPrecision(amount, precision);
    }

    /** A whole number grouped: "12345" gives "12,345". */
    public static String format(Object number) {
        return NumberFormat.getIntegerInstance(Locale.US).format(decimal(number).setScale(0, BigDecimal.ROUND_DOWN));
    }

    public static String formatNumber(Object number) {
        return format(number);
    }

    public static String formatWithGrouping(Object number) {
        return format(number);
    }
}
