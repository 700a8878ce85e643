package com.cynorix.mobile.android.payment.upsell;

/**
 * Told when the purchase button of a summary footer is tapped.
 */
public interface PurchaseListener {
    void onPurchaseClicked();
}
