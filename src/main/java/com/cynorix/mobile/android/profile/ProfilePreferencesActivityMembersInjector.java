/*
 * Stores the given UserSessionManager in the activity's sessionManager field by direct assignment;
 * it does no null check, and a later call overwrites the value.
 */
package com.cynorix.mobile.android.profile;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

public final class ProfilePreferencesActivityMembersInjector implements MembersInjector<ProfilePreferencesActivity> {
  public static void injectSessionManager(ProfilePreferencesActivity instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
