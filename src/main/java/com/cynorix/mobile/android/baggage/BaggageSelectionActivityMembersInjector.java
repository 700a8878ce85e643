/*
 * Gives a BaggageSelectionActivity its session manager by writing the instance straight into the
 * activity's field.
 */
package com.cynorix.mobile.android.baggage;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;


public final class BaggageSelectionActivityMembersInjector {
  public static void injectSessionManager(BaggageSelectionActivity instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
