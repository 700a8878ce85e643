package com.cynorix.mobile.android.basemodule.commons.util;

import java.math.BigDecimal;

/** Sign checks of amounts; a missing amount counts as zero. */
public final class AmountUtils {

    private AmountUtils() {
    }

    private static int signum(Number amount) {
        return amount == null ? 0 : new BigDecimal(amount.toString()).signum();
    }

    public static boolean isZero(Number amount) {
        return signum(amount) == 0;
    }

    public static boolean isNonZero(Number amount) {
        return signum(amount) != 0;
    }

    public static boolean isPositive(Number amount) {
        return signum(amount) > 0;
    }

    public static boolean isGreaterThanZero(Number amount) {
        return isPositive(amount);
    }

    /** There is something to pay. */
    public static boolean isPayable(Number amount) {
        return isPositive(amount);
    }
}
