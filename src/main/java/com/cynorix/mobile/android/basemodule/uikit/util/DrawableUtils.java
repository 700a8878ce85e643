package com.cynorix.mobile.android.basemodule.uikit.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Drawables built from the colours a service sends (brand gradients).
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    /**
     * A linear gradient from startHex to endHex ("#RRGGBB" or "RRGGBB") in the direction of the
     * angle in degrees, as CSS counts it (0 upwards, 90 to the right, 180 downwards, 270 to the
     * left). The fallback drawable is returned when a colour or the angle can't be read.
     */
    public static Drawable createGradientFromHexAndAngle(Drawable fallback, String startHex, String endHex, String angle) {
        try {
            int start = Color.parseColor(withHash(startHex));
            int end = Color.parseColor(withHash(endHex));
            int degrees = ((Integer.parseInt(angle.trim()) % 360) + 360) % 360;
            return new GradientDrawable(orientation(degrees), new int[]{start, end});
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String withHash(String hex) {
        String trimmed = hex.trim();
        return trimmed.startsWith("#") ? trimmed : "#" + trimmed;
    }

    private static GradientDrawable.Orientation orientation(int degrees) {
        switch ((degrees + 22) / 45 % 8) {
            case 0: return GradientDrawable.Orientation.BOTTOM_TOP;
            case 1: return GradientDrawable.Orientation.BL_TR;
            case 2: return GradientDrawable.Orientation.LEFT_RIGHT;
            case 3: return GradientDrawable.Orientation.TL_BR;
            case 4: return GradientDrawable.Orientation.TOP_BOTTOM;
            case 5: return GradientDrawable.Orientation.TR_BL;
            case 6: return GradientDrawable.Orientation.RIGHT_LEFT;
            default: return GradientDrawable.Orientation.BR_TL;
        }
    }
}
