/*
 * Feeds one upsell banner in the checkout promo layout by reading a brand model and an upsell
 * banner model. The upsell type on the banner chooses between miles and cash, and it is compared
 * without regard to case. Text, price, colors and amenity icons are each computed when asked for,
 * not stored. getDescription drives the cabin class, upgrade and tracking strings.
 */
package com.cynorix.mobile.android.booking.checkout;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.basemodule.uikit.util.DrawableUtils;
import com.cynorix.mobile.android.booking.checkout.services.model.BrandsModel;
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellBannerModel;
import com.cynorix.mobile.android.booking.checkout.viewmodel.CheckoutAmenityViewModel;
import com.cynorix.mobile.android.util.DeltaAndroidUIUtils;
import com.cynorix.mobile.android.util.DeltaCommonUtils;
import com.cynorix.mobile.android.util.currency.AirlineCurrency;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * View model that depicts a shelf upsell option at checkout.
 */
public class CheckoutUpsellViewModel implements ViewModel{

    private static final String AWARD_UPSELL_TYPE = "AWARD";
    private static final String REVENUE_UPSELL_TYPE = "REVENUE";
    /**
     * Matched in priceForTracking against getUpsellOption's output, which is resource text. A case
     * applies only when that text is exactly "miles" or "cash"; otherwise the result is empty.
     */
    private static final String MILES = "miles";
    private static final String CASH = "cash";
    private static final String DISPLAY_UPSELL_ICON = "y";
    /**
     * Gives description:currency:price, so "Comfort+" in USD becomes "comfort+:USD:" followed by
     * the formatted amount.
     */
    private static final String CASH_FORMAT = "%s:%s:%s";
    private static final String MILES_FORMAT = "%s:miles:%s";
    /**
     * upgradeDescription("Main") with description "First" gives "Main>first"; only the second part
     * is lowercased.
     */
    private static final String UPGRADE_DESCRIPTION_FORMAT = "%s>%s";
    /**
     * At most three amenities are returned, taken from index 0.
     */
    private static final int AMENITIES_MAX_DISPLAYED = 3;
    private static final int AMENITIES_START_INDEX = 0;

    private final Resources resources;
    private final BrandsModel brandsModel;
    private final UpsellBannerModel upsellBannerModel;

    public CheckoutUpsellViewModel(BrandsModel brandsModel, UpsellBannerModel upsellBannerModel, Resources resources) {
        this.brandsModel = brandsModel;
        this.upsellBannerModel = upsellBannerModel;
        this.resources = resources;
    }

    public String getUpsellImage() {
        return DeltaCommonUtils.getAbsoluteUrl(brandsModel.getMobileUpsellImage().getUrl());
    }

    public String getBrandId() {
        return brandsModel.getBrandsModelId();
    }

    /**
     * A refundable fare shows the flex promo header text; any other fare shows the short brand
     * name.
     */
    public String getDescription() {
        String upsellDescription;
        if (upsellBannerModel.isRefundableFare()) {
            upsellDescription = brandsModel.getFlexPromo().getFlexPromoHeader().getFlexPromoText();
        } else {
            upsellDescription = brandsModel.getShortBrandPrimaryName().getBrandNameText();
        }

        return upsellDescription;
    }

    public String getCabinClass() {
        return DeltaCommonUtils.getNameCase(getDescription());
    }

    public String getFareId() {
        return upsellBannerModel.getFareId();
    }

    /**
     * Any type other than AWARD, including null, falls through to the cash text.
     */
    public String getUpsellOption() {
        if (AWARD_UPSELL_TYPE.equalsIgnoreCase(upsellBannerModel.getUpsellType())) {
            return resources.getString(R.string.upsell_option_miles);
        }
        return resources.getString(R.string.upsell_option_cash);
    }

    public String getFormattedPriceDifference() {
        // The upsell amount arrives as a numeric string. parseDouble throws NumberFormatException
        // for non-numeric text and NullPointerException for null, and the same holds for the miles
        // and raw-amount getters.
        double priceDifference = Double.parseDouble(upsellBannerModel.getUpsellAmnt());
        return AirlineCurrency.format(upsellBannerModel.getCurrencyCode(), priceDifference);
    }

    public String getMileDifference() {
        return AirlineCurrency.getFormattedMiles(Double.parseDouble(upsellBannerModel.getUpsellAmnt()));
    }

    public Drawable getBackgroundGradient() {
        // The color resource is the base drawable, and the gradient is drawn over it with the
        // brand's start and end hex colors and angle.
        Drawable blackRect = resources.getDrawable(R.color.checkout_upsell_background);
        return DrawableUtils.createGradientFromHexAndAngle(blackRect, brandsModel.getStartColor(),
                brandsModel.getEndColor(), brandsModel.getAngle());
    }

    /**
     * Miles and price visibility key on different types, so at most one is visible. When the type
     * is neither, both are GONE.
     */
    public int getMilesVisibility() {
        return AWARD_UPSELL_TYPE.equalsIgnoreCase(upsellBannerModel.getUpsellType()) ? View.VISIBLE : View.GONE;
    }

    public int getPriceVisibility() {
        return REVENUE_UPSELL_TYPE.equalsIgnoreCase(upsellBannerModel.getUpsellType()) ? View.VISIBLE : View.GONE;
    }

    public List<CheckoutAmenityViewModel> getAmenityList() {
        final List<CheckoutAmenityViewModel> amenityList = new ArrayList<>();

        // Only icons whose display default is "y" in any case are kept. The first mobile icon
        // gives the URL; with none the URL is empty.
        CollectionUtilities.each(upsellIcons -> {
            if (DISPLAY_UPSELL_ICON.equalsIgnoreCase(upsellIcons.getDisplayDefault())) {
                String iconUrl = upsellIcons.getMobileIcons() != null && !upsellIcons.getMobileIcons().isEmpty()
                        ? upsellIcons.getMobileIcons().get(0).getIconURL() : "";
                amenityList.add(new CheckoutAmenityViewModel(upsellIcons.getDescription(), iconUrl));
            }
        }, brandsModel.getProductModal().getSeatExperience().getUpsellIcons());

        // subList returns a view of the list, so five kept icons give the first three.
        return amenityList.size() > AMENITIES_MAX_DISPLAYED ? amenityList.subList(AMENITIES_START_INDEX, AMENITIES_MAX_DISPLAYED) : amenityList;
    }

    public String upgradeDescription(String cabinClass) {
        return String.format(UPGRADE_DESCRIPTION_FORMAT, cabinClass, getDescription().toLowerCase(Locale.US));
    }

    public String priceForTracking() {
        switch(getUpsellOption()) {
            case MILES:
                return String.format(MILES_FORMAT, getDescription().toLowerCase(Locale.US), getMileDifference());
            case CASH:
                String currencyAbbreviation = upsellBannerModel.getCurrencyCode();
                return String.format(CASH_FORMAT, getDescription().toLowerCase(Locale.US), currencyAbbreviation, getFormattedPriceDifference());
            default:
                return "";
        }
    }

    public String getPromoDescriptionText() {
        String promoText;
        // Title-cased fare calc text goes into the per-person format; when it is empty or null,
        // the plain per-person string is used.
        if (!StringUtils.isNullOrEmpty(upsellBannerModel.getUpsellFareCalcText())) {
            String perPromoText = DeltaAndroidUIUtils.convertStringToTitleCase(upsellBannerModel.getUpsellFareCalcText());
            promoText = resources.getString(R.string.checkout_per_person_format, perPromoText);

        } else {
            promoText = resources.getString(R.string.checkout_per_person);
        }

        return promoText;
    }

    public double getRawUpsellAmount() {
        return Double.parseDouble(upsellBannerModel.getUpsellAmnt());
    }

    @Override
    public int layoutResId() {
        // The row inflates the checkout promo layout.
        return R.layout.checkout_promo_view;
    }

    @Override
    public int dataBindingVariable() {
        return 119;
    }
}
