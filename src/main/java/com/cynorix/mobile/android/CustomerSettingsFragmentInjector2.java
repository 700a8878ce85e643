/*
 * Static setters that each write one dependency straight into a field of a
 * CustomerSettingsFragment; they hold no state and check no values, so the caller chooses both
 * what is passed and the order of the calls.
 */
package com.cynorix.mobile.android;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.core.commons.biometric.Biometric;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import app.di.ApiClientConfig;

import preferences.SharedPreferenceStore;

public final class CustomerSettingsFragmentInjector2 {
  public static void injectBiometric(CustomerSettingsFragment instance, Biometric biometric) {
    instance.biometric = biometric;
  }

  /**
   * The ApiClientConfig argument lands in the field named domainInitializer; the field and
   * parameter names differ from the type, so trace it by the field name.
   */
  public static void injectDomainInitializer(CustomerSettingsFragment instance,
      ApiClientConfig domainInitializer) {
    instance.domainInitializer = domainInitializer;
  }

  public static void injectEnvironmentsManager(CustomerSettingsFragment instance,
      ToggleManager environmentsManager) {
    instance.environmentsManager = environmentsManager;
  }

  public static void injectSessionManager(CustomerSettingsFragment instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectSharedPref(CustomerSettingsFragment instance,
      SharedPreferenceStore sharedPref) {
    instance.sharedPref = sharedPref;
  }
}
