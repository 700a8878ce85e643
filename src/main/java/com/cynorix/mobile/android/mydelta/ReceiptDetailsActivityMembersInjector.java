package com.cynorix.mobile.android.mydelta;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import om.b_2;

public final class ReceiptDetailsActivityMembersInjector implements b_2<ReceiptDetailsActivity> {
  /**
   * Writes straight to the activity's field, so that field cannot be private.
   */
  public static void injectSessionManager(ReceiptDetailsActivity component,
      UserSessionManager sessionManager) {
    component.sessionManager = sessionManager;
  }
}
