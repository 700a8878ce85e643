package com.cynorix.mobile.android.util.display;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableString;

import androidx.annotation.StringRes;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;

import java.util.Map;

import ui.text.LinkClickListener;
import ui.text.LinkTextFormatter;

/** Texts with tappable parts; see {@link LinkTextFormatter}. */
public final class ClickableSpanTextViewUtil {

    private ClickableSpanTextViewUtil() {
    }

    @SuppressWarnings("unchecked")
    private static Map<String, LinkClickListener> listeners(Map<String, ? extends LinkClickListener> links) {
        return (Map<String, LinkClickListener>) links;
    }

    /** Each key of the map, found in the text, becomes a link that runs its listener. */
    public static SpannableString getLinkSpannable(Resources resources, String text,
                                                   Map<String, ? extends LinkClickListener> links, boolean isBold) {
        return LinkTextFormatter.buildSpannableFromResources(resources, text, listeners(links), isBold);
    }

    public static SpannableString getLinkSpannable(Context context, String text,
                                                   Map<String, ? extends LinkClickListener> links, boolean isBold) {
        return getLinkSpannable(context.getResources(), text, links, isBold);
    }

    /** The three strings in a row (0 leaves one out), the middle one starting the intent. */
    public static SpannableString getClickableSpanString(Context context, @StringRes int before, @StringRes int link,
                                                         @StringRes int after, Intent intent) {
        return LinkTextFormatter.buildLinkText(context, before, link, after, intent);
    }

    /** The text with the string of the key made a link that starts the intent, in the colour when given. */
    public static SpannableString getSpannableString(Context context, String text, @StringRes int link, Intent intent,
                                                     Optional<Integer> color) {
        return LinkTextFormatter.buildLinkSpannable(context, text, link, intent, color);
    }
}
