package com.cynorix.mobile.android.basemodule.uikit.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import resources.ColorIds;

/**
 * Brand gradients on drawables: the colours are hex codes, the angle is in degrees (0 runs left
 * to right, 90 bottom to top) and is rounded to the nearest multiple of 45. A drawable that is no
 * GradientDrawable, or a colour that doesn't parse, leaves the drawable as it was.
 */
public final class GradientUtil {

    private GradientUtil() {
    }

    private static GradientDrawable.Orientation orientation(Object angle) {
        int degrees;
        try {
            degrees = Math.round(Float.parseFloat(String.valueOf(angle).trim()));
        } catch (NumberFormatException notANumber) {
            degrees = 0;
        }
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

    private static int parse(String hex) {
        String value = hex.trim();
        return Color.parseColor(value.startsWith("#") ? value : "#" + value);
    }

    /** Fills the drawable with the gradient and returns it. */
    public static Drawable applyGradient(Drawable drawable, String startColor, String endColor, Object angle) {
        if (!(drawable instanceof GradientDrawable) || startColor == null || endColor == null) {
            return drawable;
        }
        try {
            GradientDrawable gradient = (GradientDrawable) drawable.mutate();
            gradient.setColors(new int[]{parse(startColor), parse(endColor)});
            gradient.setOrientation(orientation(angle));
            return gradient;
        } catch (IllegalArgumentException badColor) {
            return drawable;
        }
    }

    public static Drawable createGradient(Drawable drawable, String startColor, String endColor, Object angle) {
        return applyGradient(drawable, startColor, endColor, angle);
    }

    public static Drawable gradientBackground(Drawable drawable, String startColor, String endColor, Object angle) {
        return applyGradient(drawable, startColor, endColor, angle);
    }

    /** The gradient with rounded corners of the radius in pixels. */
    public static Drawable getGradientDrawable(Drawable drawable, String startColor, String endColor, Object angle, float cornerRadius) {
        Drawable result = applyGradient(drawable, startColor, endColor, angle);
        if (result instanceof GradientDrawable) {
            ((GradientDrawable) result).setCornerRadius(cornerRadius);
        }
        return result;
    }

    public static Drawable gradientIndicator(Drawable drawable, String startColor, String endColor, Object angle, float cornerRadius) {
        return getGradientDrawable(drawable, startColor, endColor, angle, cornerRadius);
    }

    /** A colour resource as "#RRGGBB". */
    public static String getHexColor(Context context, @ColorRes int colorRes) {
        return String.format("#%06X", 0xFFFFFF & ContextCompat.getColor(context, colorRes));
    }

    /**
     * A seat's two gradient colours for its fare brand (D1, D1S, DCP, DPPS, FIRST, MAIN: the
     * brand's seat colour, twice); another brand gets the two colour resources of defaultColors.
     */
    public static int[] getBrandGradientColors(@ColorRes int[] defaultColors, String brandId, Resources resources) {
        Integer brandColor = null;
        if ("D1".equals(brandId) || "D1S".equals(brandId)) {
            brandColor = ColorIds.brandD1SeatBackground;
        } else if ("DCP".equals(brandId)) {
            brandColor = ColorIds.brandDcpSeatBackground;
        } else if ("DPPS".equals(brandId) || "FIRST".equals(brandId)) {
            brandColor = ColorIds.brandFirstSeatBackground;
        } else if ("MAIN".equals(brandId)) {
            brandColor = ColorIds.brandMainSeatBackground;
        }
        if (brandColor != null) {
            int color = resources.getColor(brandColor);
            return new int[]{color, color};
        }
        return new int[]{resources.getColor(defaultColors[0]), resources.getColor(defaultColors[1])};
    }
}
