package promo;

import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import com.cynorix.mobile.android.AppResourceIds;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.ResourceIds4;
import com.cynorix.mobile.android.basemodule.uikit.util.CardResource;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;

/**
 * The carousel's seat map promo: no fare of its own; a click on it is known by the seat map
 * promo button id.
 */
public class SeatMapPromo implements ListItemModel {

    @Override
    public int getViewId() {
        return AppResourceIds.seat_map_promo_button;
    }

    @Override
    public AlaCarteUpsellFare getUpsellFare() {
        return null;
    }

    @Override
    public String formattedSalePrice(Context context) {
        return null;
    }

    @Override
    public String formattedFullPrice(Context context) {
        return null;
    }

    // The seat map card has no price and no promo text: only its button, which opens the seat map.

    @Override
    public String getSectionHeaderText() {
        return null;
    }

    @Override
    public int getSectionHeaderVisibility() {
        return View.GONE;
    }

    @Override
    public String getTopSectionHeaderText(Context context) {
        return null;
    }

    @Override
    public String getPricingOptionText() {
        return null;
    }

    @Override
    public boolean isPricingOptionChecked() {
        return false;
    }

    @Override
    public String getTopPricingText(Context context) {
        return null;
    }

    @Override
    public boolean isTopPricingOptionChecked() {
        return false;
    }

    @Override
    public int getCheckedOptionId() {
        return View.NO_ID;
    }

    @Override
    public int getOptionGroupVisibility() {
        return View.GONE;
    }

    @Override
    public int getPricingTitleVisibility() {
        return View.GONE;
    }

    @Override
    public void onOptionChecked(RadioGroup group, int checkedId) {
    }

    @Override
    public String getTopiaPriceText(Context context) {
        return null;
    }

    @Override
    public int getTopiaPriceVisibility() {
        return View.GONE;
    }

    @Override
    public int getTopiaPromoTextVisibility() {
        return View.GONE;
    }

    @Override
    public String getTotalPriceText(Context context) {
        return null;
    }

    @Override
    public String getUpsellButtonText(Context context) {
        return context.getString(R.string.view_seat_map);
    }

    @Override
    public String getPromoIcon() {
        return null;
    }

    @Override
    public CardResource getCardResource() {
        return new CardResource(ResourceIds4.KEY_ACTIVE_FETCH_PLACEHOLDER);
    }
}
