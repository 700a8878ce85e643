/*
 * Assigns a SelectBaggageActivity's session manager and feature-flag checker straight into its
 * fields; the two setters are independent and can run in either order.
 */
package com.cynorix.mobile.android.baggage;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;


import toggles.FeatureFlagChecker;

public final class SelectBaggageActivityMembersInjector {
  public static void injectSessionManager(SelectBaggageActivity instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectTogglesManager(SelectBaggageActivity instance,
      FeatureFlagChecker togglesManager) {
    instance.togglesManager = togglesManager;
  }
}
