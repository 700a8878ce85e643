package com.cynorix.mobile.android.mydelta;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import om.b_2;

public final class MyReceiptsMembersInjector implements b_2<MyReceipts> {
  /**
   * Assigns the field directly, so sessionManager on MyReceipts cannot be private.
   */
  public static void injectSessionManager(MyReceipts component, UserSessionManager sessionManager) {
    component.sessionManager = sessionManager;
  }
}
