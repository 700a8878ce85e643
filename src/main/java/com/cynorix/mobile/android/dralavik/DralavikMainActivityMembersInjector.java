package com.cynorix.mobile.android.dralavik;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import om.b_2;

public final class DralavikMainActivityMembersInjector implements b_2<DralavikMainActivity> {

  /**
   * Writes the field directly, so sessionManager must stay non-private.
   */
  public static void injectSessionManager(DralavikMainActivity instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
