package com.cynorix.mobile.android.basemodule.commons.util;

import android.graphics.drawable.GradientDrawable;

import java.text.NumberFormat;
import java.util.Locale;

/** Numbers for display: miles grouped, the locale's digits, gradient angles and minor units. */
public final class NumberUtils {

    private NumberUtils() {
    }

    /** Miles grouped: "12345" gives "12,345". */
    public static String formatMiles(Object miles) {
        return MoneyRounding.format(miles);
    }

    public static String getLocaleFormattedNumber(Number number) {
        return NumberFormat.getNumberInstance(Locale.getDefault()).format(number == null ? 0 : number);
    }

    /** See {@link MoneyRounding#applyPrecision}. */
    public static double stringValueToDoubleBasedOnPrecision(String amount, int precision) {
        return MoneyRounding.applyPrecision(amount, precision);
    }

    /** A gradient direction for an angle in degrees (0 left to right, 90 bottom to top). */
    public static GradientDrawable.Orientation getOrientationFromAngle(Object angle) {
        int degrees = MoneyRounding.decimal(angle).intValue();
        switch ((((Math.round(degrees / 45f) * 45) % 360) + 360) % 360) {
            case 45:
                return GradientDrawable.Orientation.BL_TR;
            case 90:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135:
                return GradientDrawable.Orientation.BR_TL;
            case 180:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225:
                return GradientDrawable.Orientation.TR_BL;
            case 270:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
