/*
 * Assigns the passed UserSessionManager to the activity's sessionManager field unchecked, so a
 * null argument is stored and a repeat call replaces it.
 */
package com.cynorix.mobile.android.profile;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

public final class PasswordActivityMembersInjector implements MembersInjector<PasswordActivity> {
  public static void injectSessionManager(PasswordActivity instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
