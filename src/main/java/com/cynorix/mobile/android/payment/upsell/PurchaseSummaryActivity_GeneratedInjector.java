/*
 * Declares one method that injects members into the purchase summary activity.
 */
package com.cynorix.mobile.android.payment.upsell;

public interface PurchaseSummaryActivity_GeneratedInjector {
    void injectPurchaseSummaryActivity(PurchaseSummaryActivity purchaseSummaryActivity);
}
