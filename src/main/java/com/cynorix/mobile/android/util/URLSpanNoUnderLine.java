/*
 * Link span drawn without an underline, plus a helper that swaps every link in a spannable for
 * one.
 */
package com.cynorix.mobile.android.util;

import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.URLSpan;

/**
 * Url span class without underline
 */
public class URLSpanNoUnderLine extends URLSpan {
    public URLSpanNoUnderLine(String url) {
        super(url);
    }

    /**
     * Each URLSpan, including ones already of this class, is removed and re-added over the same
     * range with the same URL and no span flags.
     */
    public static void removeUnderlines(Spannable spannable) {
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);

        for(URLSpan span: spans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            spannable.setSpan(new URLSpanNoUnderLine(span.getURL()), start, end, 0);
        }
    }

    @Override public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
