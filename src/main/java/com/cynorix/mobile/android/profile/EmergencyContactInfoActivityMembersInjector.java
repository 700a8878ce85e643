/*
 * Stores the supplied UserSessionManager in the activity's sessionManager field by direct
 * assignment, so that field must stay visible within this package.
 */
package com.cynorix.mobile.android.profile;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

public final class EmergencyContactInfoActivityMembersInjector implements MembersInjector<EmergencyContactInfoActivity> {
  public static void injectSessionManager(EmergencyContactInfoActivity instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
