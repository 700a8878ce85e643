/*
 * A bullet whose raw text embeds links as <_link>url|text</_link> markup. getText removes the
 * markup and keeps only the shown text, getBulletLinks maps each shown text to its url, and
 * getClickableText turns that text into spans that report taps to the ModifyFlightListener. For
 * example, "See <_link>u|terms</_link> now" shows as "See terms now", and tapping "terms" passes u
 * to invokeBulletLink.
 */
package com.cynorix.mobile.android.booking.reshop.modifyflight;

import android.content.res.Resources;
import android.text.SpannableString;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.productModalPages.viewModel.BulletViewModel;
import com.cynorix.mobile.android.util.display.ClickableSpanTextViewUtil;
import com.cynorix.mobile.android.util.display.SpanBehaviour;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.util.CollectionUtils;

public class ClickableBulletViewModel extends BulletViewModel {

    private final Resources resources;
    private final ModifyFlightListener clickListener;
    private final Map<String, String> links = new HashMap<>();
    /**
     * Group 1 is the url and group 2 is the shown text. The lazy +? quantifiers stop at the first
     * | and the first closing tag, so two links in one bullet are matched separately instead of as
     * one long match.
     */
    private final Pattern linkPattern = Pattern.compile("<_link>(.+?)\\|(.+?)</_link>");

    public ClickableBulletViewModel(Resources resources, ModifyFlightListener clickListener, String content) {
        super(content);
        this.resources = resources;
        this.clickListener = clickListener;
    }

    @Override
    public String getText() {
        String bulletText = getBulletText();
        if (!StringUtils.isNullOrEmpty(bulletText)) {
            Matcher matcher = linkPattern.matcher(bulletText);
            while (matcher.find()) {
                String displayedText = matcher.group(2);
                // The matcher keeps scanning the original string while bulletText is rebuilt.
                // String.replace removes every copy of the same markup at once, so a repeated link
                // is replaced on its first match.
                bulletText = bulletText.replace(matcher.group(0), displayedText);
            }
        }

        return bulletText;
    }

    public SpannableString getClickableText() {
        String text = getText();
        Map<String, String> linksMap = getBulletLinks();
        return ClickableSpanTextViewUtil.getLinkSpannable(resources, text, getDisclaimerLinksMap(linksMap), false);
    }

    private Map<String, SpanBehaviour> getDisclaimerLinksMap(final Map<String, String> linksMap) {
        // A single behaviour is shared by every span. It looks up the url for the link key it is
        // given, so the keys must be the shown texts stored by createLinks.
        SpanBehaviour behavior = link -> {
            String extractedUrl = linksMap.get(link);
            clickListener.invokeBulletLink(extractedUrl);
        };

        Map<String, SpanBehaviour> linkSpanBehaviorMap = new HashMap<>();
        for (Map.Entry<String, String> entry : linksMap.entrySet()) {
            linkSpanBehaviorMap.put(entry.getKey(), behavior);
        }

        return linkSpanBehaviorMap;
    }

    public Map<String, String> getBulletLinks() {
        // The map is built once and then reused. If a bullet has no links, the map stays empty and
        // the text is scanned again on each call.
        if (CollectionUtils.isEmpty(links)) {
            createLinks();
        }

        return links;
    }

    private void createLinks() {
        if (StringUtils.isNullOrEmpty(getBulletText())) {
            return;
        }

        Matcher matcher = linkPattern.matcher(getBulletText());
        while (matcher.find()) {
            String url = matcher.group(1);
            String text = matcher.group(2);

            // Links are keyed by their shown text, so two links with the same text keep only the
            // url of the last one.
            links.put(text, url);
        }
    }

    @Override
    public int dataBindingVariable() {
        return 125;
    }

    @Override
    public int layoutResId() {
        // The adapter inflates this layout for each row, and it must contain the bullet_text view.
        return R.layout.clickable_bullet_list_item;
    }
}
