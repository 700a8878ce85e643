/*
 * Assigns the session manager straight to the field of a CheckInPolaris, replacing any earlier
 * value.
 */
package com.cynorix.mobile.android.checkin;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

public final class CheckInPolaris_MembersInjector {
  public static void injectSessionManager(CheckInPolaris instance, UserSessionManager sessionManager
      ) {
    instance.sessionManager = sessionManager;
  }
}
