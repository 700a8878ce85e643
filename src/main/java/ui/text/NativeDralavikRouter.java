/*
 * Turns text with inline <_link>first|shown</_link> markup into a SpannableString whose shown
 * words are clickable. The markup is stripped down to the shown text, and each shown text gets a
 * listener that looks up its first part and passes it to NativePageRouter.openUrl.
 * LinkTextFormatter.buildSpannableText places the spans, without bold.
 */
package ui.text;

import android.content.Context;
import android.text.SpannableString;

import androidx.annotation.NonNull;

import com.cynorix.bridge.NativePageRouter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NativeDralavikRouter implements SpannableTextFormatter
{
    private final Context context;
    private final NativePageRouter pageRouter;

    public NativeDralavikRouter(Context context, NativePageRouter pageRouter)
    {
        this.context = context;
        this.pageRouter = pageRouter;
    }

    private Map<String, LinkClickListener> buildLinkListeners(@NonNull String html)
    {
        Map<String, String> urlTexts = LinkTextFormatter.parseLinkMap(html);
        Map<String, LinkClickListener> listeners = new HashMap<>();

        Iterator<String> iterator = urlTexts.keySet().iterator();
        while (iterator.hasNext())
        {
            final Map<String, String> finalUrlTexts = urlTexts;

            // Every listener shares the one parsed map and resolves the URL at tap time from the
            // clicked key.
            listeners.put(iterator.next(), (linkText) -> openLink(finalUrlTexts, linkText));
        }
        return listeners;
    }

    private void openLink(Map<String, String> urlTexts, String linkText)
    {
        pageRouter.openUrl(urlTexts.get(linkText));
    }

    @Override
    public SpannableString format(@NonNull String html)
    {
        // Links are parsed from the raw html, but the spans go on the stripped text, where the
        // shown words appear without markup.
        return LinkTextFormatter.buildSpannableText(context, LinkTextFormatter.stripLinkTags(html), buildLinkListeners(html), false);
    }
}
