/*
 * Declares one method that injects dependencies into a FlightDetailsPagerFragment.
 */
package com.cynorix.mobile.android.booking.v6;

public interface FlightDetailsPagerFragment_GeneratedInjector {
  void injectFlightDetailsPagerFragment(
      FlightDetailsPagerFragment flightDetailsPagerFragment);
}
