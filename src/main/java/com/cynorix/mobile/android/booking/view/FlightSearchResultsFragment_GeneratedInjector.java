/*
 * Declares one method that takes a FlightSearchResultsFragment so that its injected fields can be
 * filled.
 */
package com.cynorix.mobile.android.booking.view;

public interface FlightSearchResultsFragment_GeneratedInjector {
  void injectFlightSearchResultsFragment(FlightSearchResultsFragment flightSearchResultsFragment);
}
