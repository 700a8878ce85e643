/*
 * Writes the given UserSessionManager straight into the activity's sessionManager field, with no
 * null check, so whatever is passed, null included, is stored.
 */
package com.cynorix.mobile.android.profile;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

public final class AddEditPhoneNumberActivityMembersInjector implements MembersInjector<AddEditPhoneNumberActivity> {
  public static void injectSessionManager(AddEditPhoneNumberActivity instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
