/*
 * Assigns the given FeatureFlagChecker to the activity's togglesManager field; it does no null
 * check and overwrites any earlier value.
 */
package com.cynorix.mobile.android.profile;

import toggles.FeatureFlagChecker;

import inject.MembersInjector;

public final class SecureFlightInfoActivityMembersInjector implements MembersInjector<SecureFlightInfoActivity> {
  public static void injectTogglesManager(SecureFlightInfoActivity instance,
      FeatureFlagChecker togglesManager) {
    instance.togglesManager = togglesManager;
  }
}
