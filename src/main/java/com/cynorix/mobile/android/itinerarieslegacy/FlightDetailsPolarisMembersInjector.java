package com.cynorix.mobile.android.itinerarieslegacy;

import com.cynorix.mobile.services.manager.IropManager;

import inject.MembersInjector;

/**
 * Assigns the IropManager directly to the field, with no checks.
 */
public final class FlightDetailsPolarisMembersInjector implements MembersInjector<FlightDetailsPolaris> {
  public static void injectIropRequestManager(FlightDetailsPolaris instance,
      IropManager iropRequestManager) {
    instance.iropRequestManager = iropRequestManager;
  }
}
