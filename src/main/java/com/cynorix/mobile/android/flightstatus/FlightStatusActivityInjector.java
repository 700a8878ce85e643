package com.cynorix.mobile.android.flightstatus;

public interface FlightStatusActivityInjector {
  /**
   * Supplies the dependencies of the given activity instance.
   */
  void injectFlightStatusResult(FlightStatusResultActivity target);
}
