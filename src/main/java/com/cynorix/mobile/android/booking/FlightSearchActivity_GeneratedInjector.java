/*
 * Hook through which the Hilt component injects a FlightSearchActivity's fields.
 */
package com.cynorix.mobile.android.booking;

public interface FlightSearchActivity_GeneratedInjector {
  void injectFlightSearchActivity(FlightSearchActivity flightSearchActivity);
}
