package promo;

import android.content.Context;

import com.cynorix.mobile.android.AppResourceIds;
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
}
