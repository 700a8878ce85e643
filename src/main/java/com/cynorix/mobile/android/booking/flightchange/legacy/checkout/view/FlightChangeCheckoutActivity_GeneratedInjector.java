/*
 * Declares the one call a component uses to inject a FlightChangeCheckoutActivity.
 */
package com.cynorix.mobile.android.booking.flightchange.legacy.checkout.view;

public interface FlightChangeCheckoutActivity_GeneratedInjector {
  void injectFlightChangeCheckoutActivity(FlightChangeCheckoutActivity flightChangeCheckoutActivity);
}
