/*
 * Holds a disclaimer containing markup of the form <_link>URL|text</_link>. getDisclaimer returns
 * the text with each markup replaced by its visible text, and getDisclaimerLinks returns a map
 * from visible text to URL, which createLinks parses lazily.
 */
package com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel;

import androidx.databinding.BaseObservable;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.util.CollectionUtils;

public class DisclaimerViewModel extends BaseObservable {
    protected String disclaimer;
    protected Map<String, String> links = new HashMap();

    /**
     * Group 1 (before the pipe) becomes the value and group 2 the key, so two links with the same
     * text keep only the later URL.
     */
    private void createLinks() {
        if (StringUtils2.isEmpty(disclaimer)) {
            return;
        }
        Matcher matcher = linkPattern().matcher(disclaimer);
        while (matcher.find()) {
            String url = matcher.group(1);
            String text = matcher.group(2);
            links.put(text, url);
        }
    }

    public String getDisclaimer() {
        String disclaimer = this.disclaimer;
        if (StringUtils2.isEmpty(disclaimer)) {
            return disclaimer;
        }
        Matcher matcher = linkPattern().matcher(disclaimer);
        while (matcher.find()) {
            String text = matcher.group(2);
            // For example "See <_link>URL|Terms</_link>." becomes "See Terms.".
            disclaimer = disclaimer.replace(matcher.group(0), text);
        }
        return disclaimer;
    }

    public Map<String, String> getDisclaimerLinks() {
        // An empty map triggers parsing, so a disclaimer without links is scanned again on every
        // call.
        if (CollectionUtils.isEmpty(links)) {
            createLinks();
        }
        return links;
    }

    protected Pattern linkPattern() {
        return Pattern.compile("<_link>(.+?)\\|(.+?)</_link>");
    }
}
