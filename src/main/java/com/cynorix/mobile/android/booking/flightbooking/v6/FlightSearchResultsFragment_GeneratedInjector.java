/*
 * Declares how an injector supplies dependencies to a FlightSearchResultsFragment instance.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6;

public interface FlightSearchResultsFragment_GeneratedInjector {
  void injectFlightSearchResultsFragment(FlightSearchResultsFragment flightSearchResultsFragment);
}
