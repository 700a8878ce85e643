/*
 * Renderer for line items in the main review screen: non-link titles get the non-link colour in
 * capitals, and dark non-link titles keep the look of their inflated layout.
 */
package com.cynorix.mobile.android.booking.reviewAndPurchase;

import android.content.res.Resources;
import android.widget.TextView;

import com.cynorix.bridge.HybridEventListener;
import com.cynorix.mobile.android.basemodule.uikit.ThemeResources;

import resources.ColorIds;

public class LineItemRenderer extends BaseLineItemRenderer {

    public LineItemRenderer(HybridEventListener hybridEventListener, ThemeResources appThemeManager) {
        super(hybridEventListener, appThemeManager);
    }

    @Override
    public void applyNonLinkStyle(Resources resources, TextView leftTextView) {
        leftTextView.setTextColor(resources.getColor(ColorIds.non_link_text));
        leftTextView.setAllCaps(true);
    }

    /**
     * Left empty, so a "nonLinkDark" title keeps the default non-link layout's appearance with no
     * colour change.
     */
    @Override
    public void applyNonLinkDarkStyle(Resources resources, TextView leftTextView) {
        // No extra styling for this type here
    }

}
