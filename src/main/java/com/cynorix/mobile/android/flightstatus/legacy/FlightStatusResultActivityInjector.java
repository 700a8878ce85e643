package com.cynorix.mobile.android.flightstatus.legacy;

public interface FlightStatusResultActivityInjector {
  /**
   * Supplies the dependencies of the given activity instance.
   */
  void injectLegacyFlightStatusResult(FlightStatusResultActivity target);
}
