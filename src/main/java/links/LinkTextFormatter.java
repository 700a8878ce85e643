package links;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;

import java.util.HashMap;
import java.util.Map;

/**
 * Text with tappable links, under the names the booking and checkout screens use; see
 * {@link ui.text.LinkTextFormatter}. Marked-up text looks like "See <_link>key|Terms</_link>":
 * the plain text keeps "Terms", the link map maps "Terms" to "key", and the listeners are keyed by
 * the shown text.
 */
public final class LinkTextFormatter extends ui.text.LinkTextFormatter {

    private LinkTextFormatter() {
    }

    private static Map<String, ui.text.LinkClickListener> listeners(Map<String, ? extends ui.text.LinkClickListener> listeners) {
        return listeners == null ? new HashMap<>() : new HashMap<>(listeners);
    }

    /** The text with every link tag replaced by its shown text. */
    public static String getPlainText(String text) {
        return stripLinkTags(text);
    }

    /** Shown text of each link to its key. */
    public static Map<String, String> getLinkMap(String text) {
        return parseLinkMap(text);
    }

    /** The plain text with each listener's shown text made tappable (and bold when asked). */
    public static SpannableString createLinkedText(Context context, String plainText,
                                                   Map<String, ? extends ui.text.LinkClickListener> listeners, boolean isBold) {
        return buildSpannableText(context, plainText, listeners(listeners), isBold);
    }

    /** The template text with the destination string as a link that starts clickIntent. */
    public static SpannableString createLinkText(Context context, int template, int destination, int exception,
                                                 Intent clickIntent) {
        return buildLinkText(context, template, destination, exception, clickIntent);
    }

    /** The message with the link string in the given colour, starting clickIntent when tapped. */
    public static SpannableString Located(Context context, int message, int link, int color, Intent clickIntent) {
        return buildLinkSpannable(context, context.getString(message), link, clickIntent, Optional.of(color));
    }
}
