/*
 * Declares how an injector supplies dependencies to a FlightBookingFragment instance.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6;

public interface FlightBookingFragment_GeneratedInjector {
  void injectFlightBookingFragment(FlightBookingFragment flightBookingFragment);
}
