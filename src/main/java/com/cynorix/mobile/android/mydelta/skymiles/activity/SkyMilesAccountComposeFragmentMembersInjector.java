/*
 * Static setters that write a session manager and a toggle manager directly into
 * SkyMilesAccountComposeFragment fields, storing each argument unchecked.
 */
package com.cynorix.mobile.android.mydelta.skymiles.activity;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

public final class SkyMilesAccountComposeFragmentMembersInjector implements MembersInjector<SkyMilesAccountComposeFragment> {

  public static void injectSessionManager(
      SkyMilesAccountComposeFragment instance, UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Overwrites any earlier value, so the last call wins.
   */
  public static void injectEnvironmentsManager(
      SkyMilesAccountComposeFragment instance, ToggleManager environmentsManager) {
    instance.environmentsManager = environmentsManager;
  }
}
