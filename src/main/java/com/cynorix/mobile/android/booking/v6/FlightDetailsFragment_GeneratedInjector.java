/*
 * Declares one method that injects dependencies into a FlightDetailsFragment.
 */
package com.cynorix.mobile.android.booking.v6;

public interface FlightDetailsFragment_GeneratedInjector {
  void injectFlightDetailsFragment(
      FlightDetailsFragment flightDetailsFragment);
}
