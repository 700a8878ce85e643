package com.cynorix.mobile.android.checkin;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import om.b_2;

/**
 * Assigns sessionManager directly, so that field must be reachable from this package.
 */
public final class UpgradeOfferActivity_MembersInjector implements b_2<UpgradeOfferActivity> {
  public static void injectSessionManager(UpgradeOfferActivity instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
