/*
 * Sets a ReceiptDetailsActivity's sessionManager field directly through a static helper, with no
 * other checks or steps.
 */
package com.cynorix.mobile.android.mydelta;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

public final class ReceiptDetailsActivityMembersInjector implements MembersInjector<ReceiptDetailsActivity> {
  public static void injectSessionManager(ReceiptDetailsActivity component,
      UserSessionManager sessionManager) {
    component.sessionManager = sessionManager;
  }
}
