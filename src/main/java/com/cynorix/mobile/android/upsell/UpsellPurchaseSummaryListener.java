package com.cynorix.mobile.android.upsell;

/**
 * Listener for the upsell purchase summary
 */

public interface UpsellPurchaseSummaryListener {

    /**
     * Called when the purchase summary is ready during Upsell
     *
     * @param purchaseSummaryActivity purchase summary instance
     */
    void onPurchaseSummaryReady(UpsellPurchaseSummaryActivity purchaseSummaryActivity);
}
