/*
 * Builds the reshop disclaimer text. Line breaks become paragraph gaps, named links become
 * clickable spans, and phone numbers become links. A click on a named link passes that link's
 * target to a ReshopDisclaimerListener. The static openLink helper resolves a URL suffix against
 * the configured web URL and opens it in a viewing activity.
 */
package com.cynorix.mobile.android.booking.reshop.disclaimer;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.View;

import com.cynorix.mobile.android.booking.legacy.reshop.disclaimer.ReshopDisclaimerListener;
import com.cynorix.mobile.android.basemodule.commons.tracking.CrashTracker;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.DisclaimerViewModel;
import com.cynorix.mobile.android.util.display.ClickableSpanTextViewUtil;
import com.cynorix.mobile.android.util.display.SpanBehaviour;
import com.cynorix.mobile.services.util.ServicesConstants;

import java.util.HashMap;
import java.util.Map;

public class ReshopDisclaimerViewModel extends DisclaimerViewModel {
    private final Resources resources;
    private final ReshopDisclaimerListener clickListener;

    public ReshopDisclaimerViewModel(String disclaimer, Resources resources,
                                     ReshopDisclaimerListener clickListener) {
        this.clickListener = clickListener;
        this.resources = resources;
        this.disclaimer = disclaimer;
    }

    public SpannableString getDisclaimerText() {
        // With no disclaimer, an empty spannable is returned, matching the GONE visibility.
        if (disclaimerVisibility() == View.VISIBLE) {
            String displayText = getDisclaimer();
            Map<String,String> linkToDisplay = getDisclaimerLinks();
            // Each newline is doubled, so "A\nB" becomes "A\n\nB" and lines show as separate
            // paragraphs.
            SpannableString spannableDisclaimer =
                    ClickableSpanTextViewUtil.getLinkSpannable(resources, displayText.replace("\n", "\n\n"),
                            getDisclaimerLinksMap(linkToDisplay), false);
            // Phone numbers are linked after the named-link spans are applied.
            Linkify.addLinks(spannableDisclaimer, Linkify.PHONE_NUMBERS);
            return spannableDisclaimer;
        } else {
            return new SpannableString("");
        }
    }

    Map<String, SpanBehaviour> getDisclaimerLinksMap(Map<String,String> links) {
        // One behaviour is shared by all keys. It looks up the target by the clicked key when the
        // click happens, so a key absent from links passes null to the listener.
        SpanBehaviour linkBehaviour = (key) -> {
            String link = links.get(key);
            clickListener.invokeDisclaimerLink(link);
        };
        Map<String, SpanBehaviour> linkMap = new HashMap<>();
        for (Map.Entry<String, String> entry : links.entrySet()) {
            linkMap.put(entry.getKey(), linkBehaviour);
        }
        return linkMap;

    }

    public int disclaimerVisibility() {
        // Both null and empty disclaimers hide the view.
        return StringUtils.isNullOrEmpty(disclaimer) ? View.GONE : View.VISIBLE;
    }

    public static void openLink(String tag, Context context, String urlSuffix) {
        // Any failure to resolve the URL or to start the activity, such as having no app to handle
        // it, is reported to CrashTracker under the given tag instead of being thrown.
        try {
            String url = ServicesConstants.resolveServerUrl(ServicesConstants.getInstance().getWebUrl(), urlSuffix);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            CrashTracker.trackStackTrace(tag, e);
        }
    }
}
