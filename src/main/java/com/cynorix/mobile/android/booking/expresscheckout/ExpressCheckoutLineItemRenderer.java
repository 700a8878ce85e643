/*
 * Adapts the shared line item rendering of BaseLineItemRenderer to express checkout. Non-link text
 * always gets the theme's plain text style and color, whether or not the dark variant is
 * requested. A tap on a line item's left text opens the fare and tax breakdown through the
 * ExpressCheckoutOnClickListener.
 */
package com.cynorix.mobile.android.booking.expresscheckout;

import android.content.res.Resources;
import android.widget.TextView;

import com.cynorix.bridge.HybridEventListener;
import com.cynorix.mobile.android.basemodule.uikit.ThemeResources;
import com.cynorix.mobile.android.booking.reviewAndPurchase.BaseLineItemRenderer;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.LineItem;

public class ExpressCheckoutLineItemRenderer extends BaseLineItemRenderer {
    /**
     * Receives every left-text tap from performLeftTextViewClick.
     */
    private ExpressCheckoutOnClickListener expressClickListener;

    public ExpressCheckoutLineItemRenderer(HybridEventListener hybridEventListener,
                                           ExpressCheckoutOnClickListener expressClickListener,
                                           ThemeResources themeResources) {
        super(hybridEventListener, themeResources);
        this.expressClickListener = expressClickListener;
    }

    /**
     * The dark and regular non-link styles are identical here: both use the theme's text
     * style and color.
     */
    @Override
    public void applyNonLinkDarkStyle(Resources resources, TextView textView) {
        setTextViewStyle(textView, resources, appThemeManager.getStyleResources().getTextStyle(), appThemeManager.getColorResources().getTextColor());
    }

    @Override
    public void applyNonLinkStyle(Resources resources, TextView textView) {
        setTextViewStyle(textView, resources, appThemeManager.getStyleResources().getTextStyle(), appThemeManager.getColorResources().getTextColor());
    }

    @Override
    protected void performLeftTextViewClick(LineItem lineItem) {
        // The LineItem argument is not used, so a left-text tap on any item opens the same
        // breakdown dialog.
        expressClickListener.showFareTaxBreakdownDialog();
    }
}
