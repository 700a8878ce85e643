/*
 * Declares how an injector supplies dependencies to a PurchaseConfirmationFragment instance.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6;

public interface PurchaseConfirmationFragment_GeneratedInjector {
  void injectPurchaseConfirmationFragment(PurchaseConfirmationFragment purchaseConfirmationFragment);
}
