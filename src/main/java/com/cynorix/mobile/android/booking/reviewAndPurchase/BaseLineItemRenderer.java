/*
 * Builds one two-column row of a review screen from a LineItem and appends it to a given
 * container. renderLineItem inflates a row layout, picks a text-view layout for each side from
 * that side's type string, inflates both stubs, and wires a click on the left text to the hybrid
 * event listener. It then calls styleLineItem. That method builds the right-hand text from the
 * right type and styles the left-hand text from the left type. Subclasses supply only the two
 * non-link styles, so the same row code can be styled differently in each screen.
 */
package com.cynorix.mobile.android.booking.reviewAndPurchase;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StyleRes;
import androidx.core.content.res.ResourcesCompat;

import com.cynorix.bridge.HybridEventListener;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.ViewIds;
import com.cynorix.mobile.android.basemodule.uikit.ThemeResources;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.LineItem;

public abstract class BaseLineItemRenderer {

    private static final String NON_LINK = "nonLink";
    private static final String LINK_WITH_ARROW = "linkWithArrow";
    private static final String LINK = "link";
    private static final String CUSTOM = "custom";

    private static final String LINK_DARK = "linkDark";
    public static final String NON_LINK_DARK = "nonLinkDark";

    private static final String LARGE = "large";
    private static final String SMALL = "small";

    /**
     * May be null; performLeftTextViewClick checks for that, so rows still render and their
     * left-side clicks do nothing.
     */
    private final HybridEventListener hybridEventListener;
    protected final ThemeResources appThemeManager;

    public BaseLineItemRenderer(HybridEventListener hybridEventListener, ThemeResources appThemeManager) {
        this.hybridEventListener = hybridEventListener;
        this.appThemeManager = appThemeManager;
    }

    private void applySmallStyle(TextView rightTextView) {
        FontHelper.applySmallFont(rightTextView);
    }

    /**
     * Sets only the theme's link colour and all caps. The inflated layout's text appearance is
     * left in place, unlike applyLinkDarkStyle.
     */
    private void applyLinkStyle(Resources resources, TextView leftTextView) {
        leftTextView.setTextColor(ResourcesCompat.getColor(resources, appThemeManager.getColorResources().getLinkColor(), null));
        leftTextView.setAllCaps(true);
    }

    private void applyLinkDarkStyle(Resources resources, TextView leftTextView) {
        setTextViewStyle(leftTextView, resources, appThemeManager.getStyleResources().getLinkDarkStyle(), appThemeManager.getColorResources().getLinkColor());
    }

    /**
     * Called by styleLineItem for any left type not matched by another case, including "nonLink"
     * and unknown values.
     */
    public abstract void applyNonLinkStyle(Resources resources, TextView leftTextView);

    public abstract void applyNonLinkDarkStyle(Resources resources, TextView leftTextView);

    /**
     * The text appearance is applied before the colour because an appearance can carry its own
     * colour, and setTextColor must override it. The single-argument setTextAppearance needs API
     * level 23 or later.
     */
    protected void setTextViewStyle(TextView rightTextView, Resources resources, @StyleRes int styleResourceId, @ColorRes int colorResourceId) {
        rightTextView.setTextAppearance(styleResourceId);
        rightTextView.setTextColor(ResourcesCompat.getColor(resources, colorResourceId, null));
    }

    /**
     * Sends the row's link id as the event name. It runs on every left-text click, even for
     * non-link types.
     */
    protected void performLeftTextViewClick(LineItem lineItem) {
        if (hybridEventListener != null)
            hybridEventListener.onEvent(lineItem.getLinkId());
    }

    /**
     * Steps must keep this order: stub layouts are set before inflate, and both inflated roots are
     * cast to TextView, so every layout returned by getLayoutResource needs a TextView root.
     */
    public void renderLineItem(ViewGroup lineItemsLayout, LineItem lineItem) {
        // Inflated with attachToRoot false so the row gets the container's layout params but is
        // added only by the addView at the end, after styling.
        ViewGroup lineItemLayout = (ViewGroup) LayoutInflater.from(lineItemsLayout.getContext()).inflate(LayoutIds.layout_line_item, lineItemsLayout, false);
        ViewStub leftViewStub = lineItemLayout.findViewById(ViewIds.view_stub_left);
        ViewStub rightViewStub = lineItemLayout.findViewById(ViewIds.view_stub_right);
        leftViewStub.setLayoutResource(getLayoutResource(lineItem.getLeftType()));
        rightViewStub.setLayoutResource(getLayoutResource(lineItem.getRightType()));

        TextView leftTextView = (TextView) leftViewStub.inflate();
        TextView rightTextView = (TextView) rightViewStub.inflate();
        // Only the right-hand value gets the accessibility text; the left title keeps its default
        // description.
        rightTextView.setContentDescription(lineItem.getAccessibilityIdText());

        leftTextView.setGravity(Gravity.START);
        // The lambda captures this row's LineItem, so each row reports its own link id.
        leftTextView.setOnClickListener(view -> performLeftTextViewClick(lineItem));

        styleLineItem(lineItemsLayout.getContext(), lineItem, leftTextView, rightTextView);

        lineItemsLayout.addView(lineItemLayout);
    }

    /**
     * Used for both sides, despite the parameter name. Example: "link" gives the plain link
     * layout, and "large" gives the large non-link layout. Any other value, such as "small",
     * "custom" or "linkDark", falls to the default non-link layout. Switching on a null string
     * throws a NullPointerException, so both types must be non-null.
     */
    @LayoutRes
    private int getLayoutResource(String leftTextType) {
        switch (leftTextType) {
            case LINK_WITH_ARROW:
                return LayoutIds.text_view_transparent_link_arrow;
            case LINK:
                return LayoutIds.text_view_transparent_link;
            case LARGE:
                return LayoutIds.text_view_transparent_large_non_link;
        }

        return LayoutIds.text_view_transparent_non_link;
    }

    /**
     * Right-hand text: "large" and "custom" let the LineItem build its own spans. "small" shrinks
     * the font but keeps the plain text, and any other type shows the plain text. Left-hand text
     * gets colour and style from its type.
     */
    private void styleLineItem(Context context, LineItem lineItem, TextView leftTextView, TextView rightTextView) {
        SpannableString rightText;
        switch (lineItem.getRightType()) {
            case LARGE:
                rightText = lineItem.applySizeSpan();
                break;
            case CUSTOM:
                rightText = lineItem.applyCustomSpan(context.getResources());
                break;
            case SMALL:
                applySmallStyle(rightTextView);
                rightText = new SpannableString(lineItem.getLineItemText());
                break;
            default:
                rightText = new SpannableString(lineItem.getLineItemText());
                break;
        }

        // "linkDark" and "nonLinkDark" are styled here, but getLayoutResource gives them the
        // default non-link layout.
        switch (lineItem.getLeftType()) {
            case LINK_WITH_ARROW:
                // The arrow layout is used as inflated, without extra styling
                break;
            case LINK:
                applyLinkStyle(context.getResources(), leftTextView);
                break;
            case LINK_DARK:
                applyLinkDarkStyle(context.getResources(), leftTextView);
                break;
            case NON_LINK_DARK:
                applyNonLinkDarkStyle(context.getResources(), leftTextView);
                break;
            default:
                applyNonLinkStyle(context.getResources(), leftTextView);
                break;
        }

        leftTextView.setText(lineItem.getTitle());
        rightTextView.setText(rightText);
    }
}
