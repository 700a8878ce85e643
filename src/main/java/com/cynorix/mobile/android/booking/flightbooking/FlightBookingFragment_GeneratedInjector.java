/*
 * Declares the injection entry point that fills a FlightBookingFragment's dependencies.
 */
package com.cynorix.mobile.android.booking.flightbooking;

public interface FlightBookingFragment_GeneratedInjector {
  void injectFlightBookingFragment(FlightBookingFragment flightBookingFragment);
}
