/*
 * Sets a fragment's sessionManager field directly to the given manager; repeated calls overwrite
 * it and null is accepted.
 */
package com.cynorix.mobile.android.profile;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

public final class EmailFragmentMembersInjector implements MembersInjector<EmailFragment> {
  public static void injectSessionManager(EmailFragment instance, UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
