/*
 * Builds SpannableStrings whose link parts are clickable and drawn in a theme color or a given
 * color. The template methods resolve up to three string resources into StringIds.linkTextTemplate
 * and make the destination string start an Intent on tap. The string methods link a given resource
 * string inside caller text, and the listener-map methods find each key in plain or HTML-rendered
 * text and call its LinkClickListener. parseLinkMap and stripLinkTags handle inline
 * <_link>first|shown</_link> markup, and the accent color is read from the app theme manager on
 * every call.
 */
package ui.text;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.util.ClickableSpanWithoutUnderline;
import com.cynorix.mobile.android.util.display.ColouredClickableSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ColorResources.FontIds;
import ColorResources.StringIds;

public class LinkTextFormatter
{
    /**
     * Both groups are reluctant: group 1 runs to the first |, and group 2 runs to the nearest
     * closing tag, so "<_link>u1|Terms</_link>" gives u1 and Terms. Neither part may be empty, and
     * without DOTALL a match can't cross a line break.
     */
    private static final Pattern LINK_PATTERN = Pattern.compile("<_link>(.+?)\\|(.+?)</_link>");

    private static String resolveTemplate(@NonNull Context context, int template, int destination,
                                          int exception)
    {
        // A zero id means no string and becomes an empty format argument; any other id must exist,
        // or getString throws Resources.NotFoundException.
        final String templateString = template != 0 ? context.getString(template) : "";
        final String destinationString = destination != 0 ? context.getString(destination) : "";
        final String exceptionString = exception != 0 ? context.getString(exception) : "";

        // The three strings fill the template's format arguments in the order template,
        // destination, exception.
        return context.getString(StringIds.linkTextTemplate, templateString, destinationString,
                exceptionString);
    }

    public static ClickableSpanWithoutUnderline createLinkSpan(Context context, Intent clickIntent)
    {
        return new ClickableSpanWithoutUnderline()
        {
            @Override
            public void onClick(@NonNull View view)
            {
                // From a non-Activity context, Android requires FLAG_ACTIVITY_NEW_TASK on the
                // intent, or startActivity throws.
                context.startActivity(clickIntent);
            }
        };
    }

    public static SpannableString buildLinkText(Context context, int template, int destination, int exception, Intent clickIntent)
    {
        String formattedText = resolveTemplate(context, template, destination, exception);
        // destination is both a template argument and the link key, so it must be non-zero here,
        // and its string is the part that becomes clickable.
        return applyLinkSpan(context, formattedText, destination, createLinkSpan(context, clickIntent));
    }

    public static SpannableString buildSpannableText(Context context, String text, Map<String, LinkClickListener> listeners,
                                                     boolean isBold)
    {
        // Keys are searched in the text exactly as given; <_link> markup is not parsed here.
        return buildSpannableFromResources(context.getResources(), text, listeners, isBold);
    }

    public static SpannableString buildSpannableFromResources(Resources resources,
                                                              String text,
                                                              Map<String, LinkClickListener> listeners,
                                                              boolean isBold)
    {
        return applyClickSpans(resources, text, listeners, isBold, new SpannableString(text));
    }

    @NonNull
    public static SpannableString buildHtmlSpannable(@NonNull Context context,
                                                     @NonNull String text,
                                                     @NonNull Map<String, LinkClickListener> listeners,
                                                     boolean isBold)
    {
        return buildHtmlSpannableFromResources(context.getResources(), text, listeners, isBold);
    }

    @NonNull
    private static SpannableString buildHtmlSpannableFromResources(@NonNull Resources resources,
                                                                   @NonNull String text,
                                                                   @NonNull Map<String, LinkClickListener> listeners,
                                                                   boolean isBold)
    {
        // Keys are searched in the rendered text, so indices match the copy built from the same
        // Spanned; spans from the HTML, such as bold or URLs, carry over.
        Spanned html = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
        SpannableString spannable = new SpannableString(html);
        return applyClickSpans(resources, html.toString(), listeners, isBold, spannable);
    }

    /**
     * Maps each shown text to its first part; null or empty input gives an empty map. For "see
     * <_link>u1|Terms</_link>" the result is {Terms=u1}, and a repeated shown text keeps its last
     * match.
     */
    public static Map<String, String> parseLinkMap(String text)
    {
        Map<String, String> linkTextMap = new HashMap<>();

        if(TextUtils.isEmpty(text))
            return linkTextMap;

        Matcher matcher = LINK_PATTERN.matcher(text);

        while (matcher.find())
        {
            String url = matcher.group(1);
            String linkText = matcher.group(2);

            linkTextMap.put(linkText, url);
        }

        return linkTextMap;
    }

    /**
     * Replaces each markup block with its shown text, so "see <_link>u1|Terms</_link>." becomes
     * "see Terms.". The matcher scans the original string while the replacements build a new one,
     * and String.replace swaps all identical blocks at once. Null or empty input is returned as
     * is.
     */
    public static String stripLinkTags(String text)
    {
        if(!TextUtils.isEmpty(text))
        {
            Matcher matcher = LINK_PATTERN.matcher(text);

            while(matcher.find())
            {
                String tag = matcher.group(2);
                text = text.replace(matcher.group(0), tag);
            }
        }

        return text;
    }

    @NonNull
    public static SpannableString buildLinkSpannable(Context context, String text, int key, Intent clickIntent, Optional<Integer> color)
    {
        // Differs from applyLinkSpan by matching the link string case-insensitively and by
        // allowing a color override.
        return applyLinkSpanWithColor(context, text, key, createLinkSpan(context, clickIntent), color);
    }

    @NonNull
    public static SpannableString applyLinkSpan(Context context, String text, int linkKey, ClickableSpan span)
    {
        // Spacing before a final period is collapsed first, so the indices below refer to the
        // normalized text.
        text = normalizeTrailingDot(text);

        SpannableString spannableString = new SpannableString(text);

        String linkText = context.getString(linkKey);
        // Only the first occurrence is linked. The string must occur in the text; otherwise the
        // start is -1 and setSpan rejects the range.
        int startLinkIndex = text.indexOf(linkText);
        int endLinkIndex = startLinkIndex + linkText.length();

        spannableString.setSpan(span, startLinkIndex, endLinkIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // getAccentColor gives a color resource id, which getColor below turns into a color value.
        int matchedColorId = DeltaApplication.getAppThemeManager().getColorResources().getAccentColor();

        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(matchedColorId)),
                startLinkIndex, endLinkIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        FontHelper.applyFont(context, text, FontIds.linkFont);

        return spannableString;
    }

    /**
     * text must have the same characters as spannableString, because indices found in one are
     * applied to the other.
     */
    @NonNull
    private static SpannableString applyClickSpans(Resources resources,
                                                   @NonNull String text,
                                                   @NonNull Map<String, LinkClickListener> listeners,
                                                   boolean isBold,
                                                   @NonNull SpannableString spannableString)
    {
        int themeColor = DeltaApplication.getAppThemeManager().getColorResources().getAccentColor();

        for (Map.Entry<String, LinkClickListener> entry : listeners.entrySet())
        {
            String mapping = entry.getKey();
            final LinkClickListener listener = entry.getValue();

            // Null or empty keys are skipped, as are keys missing from the text.
            if(TextUtils.isEmpty(mapping))
                continue;

            // Only the first occurrence of each key is linked, and keys are visited in the map's
            // iteration order.
            int linkIndex = text.indexOf(mapping);
            if (linkIndex == -1)
                continue;

            ColouredClickableSpan clickableSpan = new ColouredClickableSpan(resources.getColor(themeColor))
            {
                @Override
                public void onClick(View v)
                {
                    // The listener receives the key itself, which is the visible link text.
                    listener.onClick(mapping);
                }

                @Override
                public void updateDrawState(TextPaint ds)
                {
                    // The underline is cleared after the parent has set up the paint, so it isn't
                    // turned back on.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };

            int startIndex = linkIndex;
            int endIndex = startIndex + mapping.length();

            // INCLUSIVE_INCLUSIVE spans grow to cover text inserted later at either edge.
            if (isBold)
            {
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            spannableString.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        return spannableString;
    }

    @NonNull
    private static SpannableString applyLinkSpanWithColor(Context context, String text, int linkKey,
                                                          ClickableSpan span, Optional<Integer> color)
    {
        text = normalizeTrailingDot(text);

        SpannableString spannableString = new SpannableString(text);

        // Both the link string and the text are lowercased before searching, so "Help" also
        // matches "help"; only the first match is linked.
        String linkText = context.getString(linkKey).toLowerCase();
        int startLinkIndex = text.toLowerCase().indexOf(linkText);
        int endLinkIndex = startLinkIndex + linkText.length();

        spannableString.setSpan(span, startLinkIndex, endLinkIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int themeColorId = DeltaApplication.getAppThemeManager().getColorResources().getAccentColor();
        // A present color is a color resource id, used in place of the theme accent.
        int colorId = color.isPresent() ? color.get() : themeColorId;

        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId)),
                startLinkIndex, endLinkIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        FontHelper.applyFont(context, text, FontIds.colouredLinkFont);

        return spannableString;
    }

    public static void setLinkText(Activity activity, int textId, int template, int destination,
                                   int exception, Intent clickIntent)
    {
        // textId must name a TextView in the activity's current content view.
        TextView textView = (TextView) activity.findViewById(textId);
        setLinkTextView(activity, textView, template, destination, exception, clickIntent);
    }

    public static void setLinkTextFromString(Activity activity, int textId, String text,
                                             int linkId, int stringId, Intent clickIntent)
    {
        TextView textView = (TextView) activity.findViewById(textId);
        setLinkTextViewFromString(activity, textView, text, linkId, stringId, clickIntent);
    }

    public static void setLinkTextView(Activity activity, TextView textView, int template, int destination, int exception, Intent clickIntent)
    {
        setTemplateText(activity, textView, template, destination, exception, createLinkSpan(activity, clickIntent));
    }

    private static void setLinkTextViewFromString(Activity activity, TextView textView, String text, int linkId, int stringId, Intent clickIntent)
    {
        setTextWithSpan(activity, textView, text, linkId, stringId, createLinkSpan(activity, clickIntent));
    }

    public static void setTemplateText(Activity activity, TextView textView, int template, int destination,
                                       int exception, ClickableSpan span)
    {
        String formattedText = resolveTemplate(activity, template, destination, exception);
        applyTextView(activity, textView, formattedText, destination, span);
    }

    private static void setTextWithSpan(Activity activity, TextView textView, String text,
                                        int linkId, int stringId, ClickableSpan span)
    {
        // Joins the three parts with single spaces, so "Read", "Terms" and "now" give "Read Terms
        // now". The first occurrence of the linkId string is linked, even if it appears inside
        // text.
        String finalString = text + " " + activity.getString(linkId) + " " + activity.getString(stringId);

        applyTextView(activity, textView, finalString, linkId, span);
    }

    private static void applyTextView(Activity activity, TextView textView, String text, int linkKey, ClickableSpan span)
    {
        textView.setText(applyLinkSpan(activity, text, linkKey, span));
        // Without LinkMovementMethod the span would draw, but taps would not reach its onClick.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private static String normalizeTrailingDot(String text)
    {
        // Only whitespace right before a final period is dropped: "Go to Help ." becomes "Go to
        // Help.", while "Help. " is unchanged.
        return text.replaceAll("\\s+\\.$", ".");
    }
}
