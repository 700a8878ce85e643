/*
 * Callbacks for reporting two wallet actions: a click on the access link and a copy of the promo
 * code.
 */
package com.cynorix.mobile.android.mydelta.wallet;

public interface MyWalletTrackingListener {

    void trackAccessUrlClick();

    void trackCopyPromoCode();
}
