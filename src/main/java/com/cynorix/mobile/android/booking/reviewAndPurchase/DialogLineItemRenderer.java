/*
 * Renderer for line items shown in a dialog: non-link titles get the small font and the non-link
 * colour, and dark non-link titles get the theme's dark text colour.
 */
package com.cynorix.mobile.android.booking.reviewAndPurchase;

import android.content.res.Resources;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.cynorix.bridge.HybridEventListener;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.uikit.ThemeResources;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;

import resources.ColorIds;

public class DialogLineItemRenderer extends BaseLineItemRenderer {

    public DialogLineItemRenderer(HybridEventListener hybridEventListener, ThemeResources appThemeManager) {
        super(hybridEventListener, appThemeManager);
    }

    @Override
    public void applyNonLinkStyle(Resources resources, TextView leftTextView) {
        FontHelper.applySmallFont(leftTextView);
        leftTextView.setTextColor(ResourcesCompat.getColor(resources, ColorIds.non_link_text, null));
    }

    /**
     * Takes the colour from the application-wide theme manager rather than the appThemeManager
     * passed to the constructor.
     */
    @Override
    public void applyNonLinkDarkStyle(Resources resources, TextView leftTextView) {
        leftTextView.setTextColor(ResourcesCompat.getColor(resources, DeltaApplication.getAppThemeManager().getColorResources().getDarkTextColor(), null));
    }
}
