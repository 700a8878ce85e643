/*
 * Sets a MyReceipts object's sessionManager field directly through a static helper, with no other
 * checks or steps.
 */
package com.cynorix.mobile.android.mydelta;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

public final class MyReceiptsMembersInjector implements MembersInjector<MyReceipts> {
  public static void injectSessionManager(MyReceipts component, UserSessionManager sessionManager) {
    component.sessionManager = sessionManager;
  }
}
