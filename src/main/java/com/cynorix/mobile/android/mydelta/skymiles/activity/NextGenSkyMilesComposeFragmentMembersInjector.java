/*
 * Static setter that assigns a session manager straight to a NextGenSkyMilesComposeFragment field,
 * storing the argument as given without any null check.
 */
package com.cynorix.mobile.android.mydelta.skymiles.activity;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

public final class NextGenSkyMilesComposeFragmentMembersInjector implements MembersInjector<NextGenSkyMilesComposeFragment> {

  public static void injectSessionManager(
      NextGenSkyMilesComposeFragment instance, UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
