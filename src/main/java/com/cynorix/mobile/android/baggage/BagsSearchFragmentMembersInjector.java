/*
 * Gives a BagsSearchFragment its session manager by assigning the instance straight to its field.
 */
package com.cynorix.mobile.android.baggage;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;


public final class BagsSearchFragmentMembersInjector {
  public static void injectSessionManager(BagsSearchFragment instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
