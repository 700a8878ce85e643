package com.cynorix.mobile.android.dralavik.fragment;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

/**
 * Writes the screen's injected fields; the application component calls it when it injects the
 * screen.
 */
public final class DralavikListFragmentMembersInjector implements MembersInjector<DralavikListFragment> {

  public static void injectSessionManager(DralavikListFragment instance, UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
