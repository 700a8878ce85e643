/*
 * Maps each colour role to a colour resource id, choosing the redesign variant whenever the
 * "5_0_redesign" toggle is on, and offers static helpers that parse hex colour strings. The toggle
 * is read on every call, so a change takes effect on the next lookup. getHighlightColor and
 * getTintColorId return one id regardless of the toggle.
 */
package com.cynorix.mobile.android.basemodule.uikit;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;

import j3.Logger2;

import w2.ColorIds;

public class ColorResources {

    private static final String TAG = "";

    /**
     * This is the source of the "5_0_redesign" flag for every toggle-dependent getter below.
     * Nothing is cached from it.
     */
    private ToggleManager environment;

    ColorResources(ToggleManager environment) {
        this.environment = environment;
    }

    /**
     * Returns the parsed ARGB value. Any RuntimeException from parsing is logged and becomes -1.
     * For example, "#FF0000" gives 0xFFFF0000, while "#FFFFFF" also gives -1, the same value as a
     * failed parse.
     */
    public static @ColorInt int parseColorOrDefault(@Nullable String hexColor) {
        try {
            return Color.parseColor(hexColor);
        } catch (RuntimeException runtimeException) {
            Logger2.logError(TAG, runtimeException);
            return -1;
        }
    }

    /**
     * Compares against the -1 that parseColorOrDefault returns on failure.
     */
    public static boolean isValidColor(@ColorInt int color) {
        return color != -1;
    }

    /** Whether hexColor parses; unlike isValidColor(int), this tells white (-1) from a failed parse. */
    public static boolean isValidColor(@Nullable String hexColor) {
        try {
            Color.parseColor(hexColor);
            return true;
        } catch (RuntimeException runtimeException) {
            return false;
        }
    }

    public @ColorRes int getPrimaryColor() {
        return environment.isToggleOn("5_0_redesign") ? ColorIds.redesign_primary : ColorIds.primary;
    }

    public @ColorRes int getSecondaryColor() {
        return environment.isToggleOn("5_0_redesign") ? ColorIds.redesign_secondary : ColorIds.secondary;
    }

    public @ColorRes int getBorderColor() {
        return environment.isToggleOn("5_0_redesign") ? ColorIds.redesign_border : ColorIds.border;
    }

    public @ColorRes int getBackgroundColor() {
        return environment.isToggleOn("5_0_redesign") ? ColorIds.redesign_primary : ColorIds.background;
    }

    public @ColorRes int getTextColor() {
        return environment.isToggleOn("5_0_redesign") ? ColorIds.redesign_text : ColorIds.text;
    }

    public @ColorRes int getHighlightColor() {
        return ColorIds.highlight;
    }

    public @ColorRes int getAccentColor() {
        return environment.isToggleOn("5_0_redesign") ? ColorIds.redesign_accent : ColorIds.accent;
    }

    public @ColorRes int getDividerColor() {
        return environment.isToggleOn("5_0_redesign") ? ColorIds.redesign_divider : ColorIds.divider;
    }

    public @ColorRes int getLinkColor() {
        return environment.isToggleOn("5_0_redesign") ? ColorIds.redesign_link : ColorIds.link;
    }

    public @ColorRes int getDarkTextColor() {
        // Under the redesign, this gives the same id as getTextColor.
        return environment.isToggleOn("5_0_redesign") ? ColorIds.redesign_text : ColorIds.darkGrayBase;
    }

    /** The tint of the redesign's icons. */
    public @ColorRes int getTintColorId() {
        return ColorIds.redesign_icon_tint;
    }
}
