package com.cynorix.mobile.android;

/**
 * This interface has a single abstract method, so a lambda can implement it.
 */
public interface PnrPurchaseCompletionHandler {
  /**
   * Callback to indicate completion of getting pnr after purchase
   */
  void getPnrAfterPurchaseCompletionHandler(boolean isPurchaseError);
}
