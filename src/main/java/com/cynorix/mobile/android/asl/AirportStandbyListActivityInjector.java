package com.cynorix.mobile.android.asl;

/**
 * The component returned by generatedComponent() is cast to this to fill AirportStandbyListActivity's fields.
 */
public interface AirportStandbyListActivityInjector {
  void injectAirportStandbyListActivity(AirportStandbyListActivity airportStandbyListActivity);
}
