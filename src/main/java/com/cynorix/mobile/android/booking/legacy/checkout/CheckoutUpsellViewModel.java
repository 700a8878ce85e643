/*
 * Exposes an upsell offer to the checkout screen from two models. BrandsModel supplies the brand's
 * colours, names, image and amenity icons, and UpsellBannerModel supplies the fare id, amount,
 * currency, upsell type and refundability. The upsell type, compared without regard to case,
 * decides whether price or miles is shown and which option string is read from resources.
 * getDescription chooses between the flex promo text and the short brand name. The amount is kept
 * as a string and parsed again on each call, and the tracking and upgrade strings reuse the
 * lowercased description.
 */
package com.cynorix.mobile.android.booking.legacy.checkout;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.uikit.util.GradientUtil;
import com.cynorix.mobile.android.booking.checkout.services.model.BrandsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellBannerModel;
import com.cynorix.mobile.android.booking.legacy.checkout.viewmodel.CheckoutAmenityViewModel;
import com.cynorix.mobile.android.util.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import resources.ColorIds;

import formatting.CurrencyFormatter;

public class CheckoutUpsellViewModel {
    /**
     * Compared ignoring case with each icon's display-default value, so "Y" and "y" both qualify.
     */
    private static final String DISPLAY_UPSELL_ICON = "y";
    private static final String REVENUE_UPSELL_TYPE = "REVENUE";
    private static final String AWARD_UPSELL_TYPE ="AWARD";
    private static final String CASH = "cash";
    private static final String MILES = "miles";
    /**
     * The upgrade format joins a connector and the description with '>'. The cash format joins
     * three parts with ':', and the miles format puts a literal "miles" between the description
     * and the mile difference.
     */
    private static final String UPGRADE_DESCRIPTION_FORMAT = "%s>%s";
    private static final String CASH_FORMAT = "%s:%s:%s";
    private static final String MILES_FORMAT = "%s:miles:%s";
    /**
     * getAmenityList returns at most this many entries, starting from index 0.
     */
    private static final int AMENITIES_MAX_DISPLAYED = 3;
    private static final int AMENITIES_START_INDEX = 0;

    private final BrandsModel brandsModel;
    private final UpsellBannerModel upsellBannerModel;
    private final Resources resources;

    public CheckoutUpsellViewModel(BrandsModel brandsModel, UpsellBannerModel upsellBannerModel, Resources resources) {
        this.brandsModel = brandsModel;
        this.upsellBannerModel = upsellBannerModel;
        this.resources = resources;
    }

    /**
     * Keeps upsell icons flagged for default display, in list order. Each entry gets its
     * description and the URL of its first mobile icon, or an empty URL when there are no mobile
     * icons. With five flagged icons, only the first three are returned, as a subList view of the
     * built list.
     */
    public List<CheckoutAmenityViewModel> getAmenityList() {
        List<CheckoutAmenityViewModel> amenityList = new ArrayList<>();

        CollectionUtils2.forEachInList(upsellIcons -> {
                    if (DISPLAY_UPSELL_ICON.equalsIgnoreCase(upsellIcons.getDisplayDefault())) {
                        String iconURL = upsellIcons.getMobileIcons() != null &&
                                !upsellIcons.getMobileIcons().isEmpty() ?
                                upsellIcons.getMobileIcons().get(0).getIconURL() : "";

                        amenityList.add(new CheckoutAmenityViewModel(upsellIcons.getDescription(), iconURL));
                    }
                },
                brandsModel.getProductModal().getSeatExperience().getUpsellIcons());

        return amenityList.size() > AMENITIES_MAX_DISPLAYED ? amenityList.subList(AMENITIES_START_INDEX, AMENITIES_MAX_DISPLAYED) : amenityList;

    }

    /**
     * Applies the brand's start colour, end colour and angle to the gradient background drawable
     * resource.
     */
    public Drawable getBackgroundGradient() {
        return GradientUtil.createGradient(
                ResourcesCompat.getDrawable(resources, ColorIds.gradientBackground, null),
                brandsModel.getStartColor(), brandsModel.getEndColor(), brandsModel.getAngle()
        );
    }

    public String getBrandId() {
        return brandsModel.getBrandsModelId();
    }

    public String getCabinClass() {
        return ListUtils.formatName(getDescription());
    }

    /**
     * For a refundable fare, uses the flex promo header text, or an empty string when the header
     * is null; otherwise uses the short primary brand name.
     */
    public String getDescription() {
        return upsellBannerModel.isRefundableFare() ?
                brandsModel.getFlexPromo().getFlexPromoHeader() != null
                        ? brandsModel.getFlexPromo().getFlexPromoHeader().getFlexPromoText() : ""
                : brandsModel.getShortBrandPrimaryName().getBrandNameText();
    }

    public String getFareId() {
        return upsellBannerModel.getFareId();
    }

    /**
     * The upsell amount arrives as a string and must parse as a double. Double.parseDouble throws
     * NumberFormatException otherwise, here and in getMileDifference and getRawUpsellAmount.
     */
    public String getFormattedPriceDifference() {
        double amount = Double.parseDouble(upsellBannerModel.getUpsellAmnt());
        return CurrencyFormatter.formatPrice(upsellBannerModel.getCurrencyCode(), amount);
    }

    public String getMileDifference() {
        return CurrencyFormatter.formatMiles(Double.parseDouble(upsellBannerModel.getUpsellAmnt()));
    }

    /**
     * An AWARD type shows miles and a REVENUE type shows price; any other type hides both.
     */
    public int getMilesVisibility(){
        return AWARD_UPSELL_TYPE.equalsIgnoreCase(upsellBannerModel.getUpsellType()) ? View.VISIBLE : View.GONE;
    }

    public int getPriceVisibility(){
        return REVENUE_UPSELL_TYPE.equalsIgnoreCase(upsellBannerModel.getUpsellType()) ? View.VISIBLE : View.GONE;
    }

    public String getPromoDescriptionText() {
        return resources.getString(ResourceIds3.promoDescriptionText);
    }

    public double getRawUpsellAmount() {
        return Double.parseDouble(upsellBannerModel.getUpsellAmnt());
    }

    public String getUpsellImage() {
        return ListUtils.resolveUrl(brandsModel.getMobileUpsellImage().getUrl());
    }

    /**
     * Any type other than AWARD, including null, gets the revenue option string.
     */
    public String getUpsellOption(){
        if(AWARD_UPSELL_TYPE.equalsIgnoreCase(upsellBannerModel.getUpsellType()))
        {
            return resources.getString(ResourceIds3.upsellAwardOption);
        }

        return resources.getString(ResourceIds3.upsellRevenueOption);
    }

    /**
     * Switches on the resource string from getUpsellOption, so the output depends on that text
     * being exactly "cash" or "miles"; any other text yields an empty string. For cash, the result
     * is the lowercased description, the currency code and the formatted price joined by colons,
     * such as "comfort:USD:" followed by the price.
     */
    public String priceForTracking() {
        String upsellOption = getUpsellOption();
        switch (upsellOption) {
            case CASH:
                return String.format(CASH_FORMAT, getDescription().toLowerCase(Locale.US), upsellBannerModel.getCurrencyCode(), getFormattedPriceDifference());
            case MILES:
                return String.format(MILES_FORMAT, getDescription().toLowerCase(Locale.US), getMileDifference());
            default:
                return "";
        }
    }

    /**
     * For example, connector "upsell" and description "Main Cabin" give "upsell>main cabin";
     * Locale.US keeps the lowercasing the same on any device locale.
     */
    public String upgradeDescription(String connector) {
        return String.format(UPGRADE_DESCRIPTION_FORMAT, connector, getDescription().toLowerCase(Locale.US));
    }

}
