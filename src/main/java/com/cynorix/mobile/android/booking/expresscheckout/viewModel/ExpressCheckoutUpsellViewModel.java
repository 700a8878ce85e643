/*
 * Turns one cabin upsell offer into a recycler row for express checkout. A redesign flag chosen at
 * construction splits the row into two layout variants. Paired visibility getters show price or
 * miles in either the redesigned or the older layout, never both, and the flag also picks the
 * background and the smaller text size. The upsell type then chooses between the price and miles
 * rows, and amenities are wrapped into their own view models on each call.
 */
package com.cynorix.mobile.android.booking.expresscheckout.viewModel;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.basemodule.uikit.util.GradientUtil;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutUpsellAmenityModel;
import com.cynorix.mobile.android.booking.expresscheckout.model.ExpressCheckoutUpsellModel;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

import formatting.CurrencyFormatter;

import designresources.DimensionIds;
import designresources.DrawableIds;

public class ExpressCheckoutUpsellViewModel implements RecyclerComponent {

    protected static final String AWARD_UPSELL_TYPE = "AWARD";
    protected static final String REVENUE_UPSELL_TYPE = "REVENUE";
    private ExpressCheckoutUpsellModel expressCheckoutUpsellModel;
    private Resources resources;
    private boolean isFive0Redesign;

    public ExpressCheckoutUpsellViewModel(ExpressCheckoutUpsellModel expressCheckoutUpsellModel,
                                          Resources resources,
                                          boolean isFive0Redesign) {
        this.expressCheckoutUpsellModel = expressCheckoutUpsellModel;
        this.resources = resources;
        this.isFive0Redesign = isFive0Redesign;
    }

    /**
     * Builds a new list on every call, and a null amenity list gives an empty result rather than
     * null.
     */
    public List<ExpressCheckoutAmenityViewModel> getAmenityList() {
        List<ExpressCheckoutAmenityViewModel> amenityModels = new ArrayList<>();
        if (expressCheckoutUpsellModel.getAmenities() != null) {
            for (ExpressCheckoutUpsellAmenityModel amenityModel : expressCheckoutUpsellModel.getAmenities()) {
                amenityModels.add(new ExpressCheckoutAmenityViewModel(resources, amenityModel.getDescription(), amenityModel.getImageName()));
            }
        }
        return amenityModels;
    }

    public Drawable getBackgroundGradient() {
        // The placeholder drawable is the result for the older layout. The redesign replaces it
        // with a left-to-right gradient built from the brand colours for the model's brand id,
        // with two white colour ids passed alongside.
        Drawable gradient = ResourcesCompat.getDrawable(resources, DrawableIds.gradientPlaceholder, null);
        if (isFive0Redesign) {
            gradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, GradientUtil.getBrandGradientColors(new int[]{android.R.color.white, android.R.color.white}, expressCheckoutUpsellModel.getBrandId(), resources));
        }
        return gradient;
    }

    public String getCabinClass() {
        return ListUtils.formatName(expressCheckoutUpsellModel.getDescription());
    }

    public String getCurrencyCode() {
        return expressCheckoutUpsellModel.getCurrencyCode();
    }

    public String getDescription() {
        // Wraps the same name-formatted description used by getCabinClass in the description
        // format string.
        return resources.getString(ResourceIds3.upsell_description_format, ListUtils.formatName(expressCheckoutUpsellModel.getDescription()));
    }

    public int getFive0MileVisibility() {
        // Visible only for award upsells in the redesign; its counterpart getMileVisibility covers
        // the older layout, so the two never show together.
        return AWARD_UPSELL_TYPE.equalsIgnoreCase(expressCheckoutUpsellModel.getUpsellType()) && isFive0Redesign ?
                View.VISIBLE : View.GONE;
    }

    public int getFive0PriceVisibility() {
        return REVENUE_UPSELL_TYPE.equalsIgnoreCase(expressCheckoutUpsellModel.getUpsellType()) && isFive0Redesign ?
                View.VISIBLE : View.GONE;
    }

    public String getFormattedPriceDifference() {
        // A null difference gives "", else the amount with the currency's symbol. A non-numeric string makes Double.parseDouble throw
        // NumberFormatException, for example "25.50" parses but "N/A" throws.
        return expressCheckoutUpsellModel.getPriceDifference() != null ? CurrencyFormatter.format(expressCheckoutUpsellModel.getCurrencyCode(), Double.parseDouble
                (expressCheckoutUpsellModel.getPriceDifference())) : "";
    }

    public String getMileDifference() {
        return expressCheckoutUpsellModel.getMileDifference();
    }

    public int getMileVisibility() {
        // The redesign flag is checked first and hides this row; only in the older layout does an
        // award type, matched ignoring case, show it.
        return isFive0Redesign ? View.GONE : AWARD_UPSELL_TYPE.equalsIgnoreCase(expressCheckoutUpsellModel.getUpsellType()) ? View.VISIBLE : View.GONE;
    }

    public int getPreFive0Visibility() {
        // Exact inverse of getVisibility.
        return isFive0Redesign ? View.GONE : View.VISIBLE;
    }

    public String getPriceDifference() {
        return expressCheckoutUpsellModel.getPriceDifference();
    }

    public int getPriceVisibility() {
        return isFive0Redesign ? View.GONE : REVENUE_UPSELL_TYPE.equalsIgnoreCase(expressCheckoutUpsellModel.getUpsellType()) ? View.VISIBLE : View.GONE;
    }

    public float getTextSize() {
        if (isFive0Redesign) {
            // Mile differences longer than five characters get the large size. For example,
            // "12,500" (six characters) uses textSizeLarge, while "5,000" (five) and an empty
            // value fall to the smaller size.
            return !StringUtils2.isEmpty(expressCheckoutUpsellModel.getMileDifference()) && expressCheckoutUpsellModel.getMileDifference().length() > 5 ?
                    resources.getDimension(DimensionIds.textSizeLarge) : resources.getDimension(DimensionIds.textSizeSmallRedesign);
        }
        // The older layout uses the same five-character rule but takes textSizeSmall instead of
        // the redesign's small size.
        return !StringUtils2.isEmpty(expressCheckoutUpsellModel.getMileDifference()) && expressCheckoutUpsellModel.getMileDifference().length() > 5 ?
                resources.getDimension(DimensionIds.textSizeLarge) : resources.getDimension(DimensionIds.textSizeSmall);
    }

    public String getUpsellImage() {
        return expressCheckoutUpsellModel.getUpsellImage();
    }

    public String getUpsellType() {
        return expressCheckoutUpsellModel.getUpsellType();
    }

    public int getVisibility() {
        return isFive0Redesign ? View.VISIBLE : View.GONE;
    }

    @Override
    public int dataBindingVariable() {
        // generated data binding variable id
        return 287;
    }

    @Override
    public int layoutResId() {
        // The row inflates the express_checkout_upsell layout and is bound through the variable id
        // above.
        return ResourceIds2.express_checkout_upsell;
    }
}
