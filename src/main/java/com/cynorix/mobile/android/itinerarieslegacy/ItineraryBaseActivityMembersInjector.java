/*
 * Static helper that assigns a UserSessionManager to an ItineraryBaseActivity's sessionManager
 * field and does nothing else.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.itineraries.ItineraryBaseActivity;


public final class ItineraryBaseActivityMembersInjector {
  public static void injectSessionManager(ItineraryBaseActivity instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
