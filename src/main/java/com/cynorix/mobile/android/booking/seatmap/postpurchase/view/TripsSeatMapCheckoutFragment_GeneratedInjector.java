/*
 * Method a component exposes to fill a TripsSeatMapCheckoutFragment's fields.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.view;

public interface TripsSeatMapCheckoutFragment_GeneratedInjector {
  void injectTripsSeatMapCheckoutFragment(TripsSeatMapCheckoutFragment tripsSeatMapCheckoutFragment);
}
