/*
 * Method a component exposes to fill a TripsSeatMapPurchaseConfirmationFragment's fields.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.view;

public interface TripsSeatMapPurchaseConfirmationFragment_GeneratedInjector {
  void injectTripsSeatMapPurchaseConfirmationFragment(
      TripsSeatMapPurchaseConfirmationFragment tripsSeatMapPurchaseConfirmationFragment);
}
