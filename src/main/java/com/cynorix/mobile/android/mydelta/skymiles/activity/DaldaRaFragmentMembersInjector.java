/*
 * Static setters that write a session manager and a toggle manager directly into DaldaRaFragment
 * fields, with no null check or copy.
 */
package com.cynorix.mobile.android.mydelta.skymiles.activity;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

public final class DaldaRaFragmentMembersInjector implements MembersInjector<DaldaRaFragment> {

  public static void injectSessionManager(
      DaldaRaFragment instance, UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Like injectSessionManager, it replaces whatever value the field already holds.
   */
  public static void injectEnvironmentsManager(
      DaldaRaFragment instance, ToggleManager environmentsManager) {
    instance.environmentsManager = environmentsManager;
  }
}
