package com.cynorix.mobile.android.basemodule.uikit.font;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import uikit.FontStyles;

/**
 * Applies the app's fonts to views and text: regular, bold, the alternate (light) face, smaller
 * text, and fonts given by font resource id.
 */
public final class FontHelper {

    private static final float SMALL_TEXT_SP = 12f;

    private FontHelper() {
    }

    private static void setTypeface(TextView view, Typeface typeface) {
        if (view != null) {
            view.setTypeface(typeface);
        }
    }

    public static void applyFont(TextView view) {
        setTypeface(view, Typeface.DEFAULT);
    }

    public static void applyDefault(TextView view) {
        applyFont(view);
    }

    public static void applyDefaultFont(TextView view) {
        applyFont(view);
    }

    public static void applyRegular(TextView view) {
        applyFont(view);
    }

    public static void applyBold(TextView view) {
        setTypeface(view, Typeface.DEFAULT_BOLD);
    }

    public static void applyAltFont(TextView view) {
        setTypeface(view, Typeface.create("sans-serif-light", Typeface.NORMAL));
    }

    public static void applyEntityNameFont(TextView view) {
        applyFont(view);
    }

    public static void applyEntityValueFont(TextView view) {
        applyBold(view);
    }

    public static void applySmallFont(TextView view) {
        if (view != null) {
            applyFont(view);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, SMALL_TEXT_SP);
        }
    }

    /** Hides a view that has nothing to show. */
    public static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** The font of a font resource, or the default face when there is none. */
    public static Typeface getFont(Context context, int fontResId) {
        try {
            Typeface font = ResourcesCompat.getFont(context, fontResId);
            return font == null ? Typeface.DEFAULT : font;
        } catch (Resources.NotFoundException notAFont) {
            return Typeface.DEFAULT;
        }
    }

    /** The text in the font of a font resource. */
    public static SpannableString applyFont(Context context, CharSequence text, int fontResId) {
        SpannableString result = new SpannableString(text == null ? "" : text);
        setFontSpan(context, result, 0, result.length(), fontResId);
        return result;
    }

    /** Sets the font of a font resource on a range of the text. */
    public static void setFontSpan(Context context, Spannable text, int start, int end, int fontResId) {
        if (text != null && start >= 0 && end <= text.length() && start < end) {
            text.setSpan(new TypefaceSpan(getFont(context, fontResId)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** Sets the weight of a range of the text. */
    public static void applyFontToRange(Context context, Spannable text, int start, int end, FontStyles style) {
        if (text != null && start >= 0 && end <= text.length() && start < end) {
            int weight = style == FontStyles.BOLD ? Typeface.BOLD : Typeface.NORMAL;
            text.setSpan(new StyleSpan(weight), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
