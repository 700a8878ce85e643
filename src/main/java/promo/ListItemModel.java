package promo;

import android.content.Context;

import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;

/**
 * One promo of the trip's upsell carousel and banners (item_option's itemModel): the view id its
 * title takes, so that a click tells the promos apart, and the fare it offers, if any.
 */
public interface ListItemModel {

    int getViewId();

    AlaCarteUpsellFare getUpsellFare();

    String formattedSalePrice(Context context);

    String formattedFullPrice(Context context);
}
