package promo;

import android.content.Context;
import android.widget.RadioGroup;

import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;

/**
 * One promo of the trip's upsell carousel and banners (the itemModel of ala_carte_upsell_promo_view): the view id its
 * title takes, so that a click tells the promos apart, and the fare it offers, if any.
 */
public interface ListItemModel {

    int getViewId();

    AlaCarteUpsellFare getUpsellFare();

    String formattedSalePrice(Context context);

    String formattedFullPrice(Context context);

    // The card as ala_carte_upsell_promo_view shows it (AlaCarteUpsellPromoBindingImpl).

    /** The card's header and whether it shows. */
    String getSectionHeaderText();

    int getSectionHeaderVisibility();

    /** The card's top line: the cabin offered. */
    String getTopSectionHeaderText(Context context);

    /** The money option of the price choice, and whether it is the chosen one. */
    String getPricingOptionText();

    boolean isPricingOptionChecked();

    /** The miles option of the price choice, and whether it is the chosen one. */
    String getTopPricingText(Context context);

    boolean isTopPricingOptionChecked();

    /** The view id of the chosen option's radio button. */
    int getCheckedOptionId();

    /** The choice shows only when both options are offered; otherwise the single price's title shows. */
    int getOptionGroupVisibility();

    int getPricingTitleVisibility();

    /** The customer picked an option of the price choice. */
    void onOptionChecked(RadioGroup group, int checkedId);

    /** The promo's description and where it shows. */
    String getTopiaPriceText(Context context);

    int getTopiaPriceVisibility();

    int getTopiaPromoTextVisibility();

    /** The price of the chosen option. */
    String getTotalPriceText(Context context);

    String getUpsellButtonText(Context context);

    /** The card's image, and the drawable shown while it loads or when it has none. */
    String getPromoIcon();

    CardResource getCardResource();
}
