/*
 * Static helper that stores an IropManager in a FlightDetailsPolaris instance's iropRequestManager
 * field by direct assignment.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

import com.cynorix.mobile.services.manager.IropManager;


public final class FlightDetailsPolarisMembersInjector {
  public static void injectIropRequestManager(FlightDetailsPolaris instance,
      IropManager iropRequestManager) {
    instance.iropRequestManager = iropRequestManager;
  }
}
