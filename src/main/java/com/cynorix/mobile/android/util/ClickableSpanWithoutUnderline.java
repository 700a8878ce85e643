/*
 * Base for clickable spans drawn without an underline and, when the "5_0_redesign" feature is
 * enabled, in the app's link color; subclasses still supply onClick.
 */
package com.cynorix.mobile.android.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

import com.cynorix.mobile.android.DeltaApplication;

import ColorResources.ColorIds;

public abstract class ClickableSpanWithoutUnderline extends ClickableSpan{

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);

        if (DeltaApplication.environmentsManager.isFeatureEnabled("5_0_redesign")) {
            ds.setColor(DeltaApplication.getAppContext().getResources().getColor(ColorIds.linkColor));
        }
    }
}
