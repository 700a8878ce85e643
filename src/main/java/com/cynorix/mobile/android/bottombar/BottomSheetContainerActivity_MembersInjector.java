/*
 * Static setters for BottomSheetContainerActivity's session manager and feature-flag checker. Each
 * writes its argument straight into the field, so they can run in either order.
 */
package com.cynorix.mobile.android.bottombar;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import toggles.FeatureFlagChecker;

public final class BottomSheetContainerActivity_MembersInjector {
  public static void injectSessionManager(BottomSheetContainerActivity instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectTogglesManager(BottomSheetContainerActivity instance,
      FeatureFlagChecker togglesManager) {
    instance.togglesManager = togglesManager;
  }
}
