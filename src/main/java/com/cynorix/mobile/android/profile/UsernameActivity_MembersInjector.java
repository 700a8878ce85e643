package com.cynorix.mobile.android.profile;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

/**
 * Writes the activity's session manager; the application component calls it when it injects the
 * activity.
 */
public final class UsernameActivity_MembersInjector implements MembersInjector<UsernameActivity> {

  public static void injectSessionManager(UsernameActivity instance, UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
