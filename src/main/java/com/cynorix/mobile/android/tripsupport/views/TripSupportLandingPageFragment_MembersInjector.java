/*
 * Assigns dependencies directly to the package-visible fields of a TripSupportLandingPageFragment.
 * There is one static setter per field, and it writes whatever value it receives, null included.
 */
package com.cynorix.mobile.android.tripsupport.views;

import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.services.manager.IropManager;


public final class TripSupportLandingPageFragment_MembersInjector {

  public static void injectIropRequestManager(TripSupportLandingPageFragment instance,
      IropManager iropRequestManager) {
    instance.iropRequestManager = iropRequestManager;
  }

  public static void injectItineraryManager(TripSupportLandingPageFragment instance,
      ItineraryManager itineraryManager) {
    instance.itineraryManager = itineraryManager;
  }
}
