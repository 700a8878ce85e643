/*
 * Method a component exposes to fill a TripsSeatMapActivity's fields, called from
 * Hilt_TripsSeatMapActivity.inject().
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase;

public interface TripsSeatMapActivity_GeneratedInjector {
  void injectTripsSeatMapActivity(TripsSeatMapActivity tripsSeatMapActivity);
}
