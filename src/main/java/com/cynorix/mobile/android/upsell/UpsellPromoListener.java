package com.cynorix.mobile.android.upsell;

import app.itinerary.upsell.UpsellState;

/**
 * Listener for when the upsell promo is clicked
 *
 */

public interface UpsellPromoListener {

    /**
     * Called when the upsell promo view is clicked.
     *
     * @param upsellState The current upsell state
     * @param upsellInfo The upsell info containing upsell model data
     */
    void onUpsellPromoClick(UpsellState upsellState, UpsellInfo upsellInfo);
}
