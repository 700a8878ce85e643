package com.cynorix.mobile.android.baggage;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import om.b_2;

/**
 * Writes the field directly, so sessionManager must stay visible within this package.
 */
public final class BaggageSelectionActivityMembersInjector implements b_2<BaggageSelectionActivity> {
  public static void injectSessionManager(BaggageSelectionActivity instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
