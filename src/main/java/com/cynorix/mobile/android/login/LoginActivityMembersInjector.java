/*
 * Static setters that write each dependency straight into a field of a LoginActivity, one field
 * per method, with no null checks. The fields must be visible from this package for the
 * assignments to compile, and the methods can run in any order since none reads another's field.
 */
package com.cynorix.mobile.android.login;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.uikit.ThemeResources;
import com.cynorix.mobile.android.core.commons.biometric.Biometric;
import com.cynorix.mobile.android.login.view.FooterClickListener;

import com.cynorix.mobile.android.login.di.contract.LoginOutwardNavigator;


public final class LoginActivityMembersInjector {
  public static void injectAppThemeManager(LoginActivity instance, ThemeResources appThemeManager) {
    instance.appThemeManager = appThemeManager;
  }

  public static void injectBiometric(LoginActivity instance, Biometric biometric) {
    instance.biometric = biometric;
  }

  public static void injectOmniture(LoginActivity instance, LoginOmniture omniture) {
    instance.omniture = omniture;
  }

  public static void injectLoginOutwardNavigator(LoginActivity instance,
      LoginOutwardNavigator loginOutwardNavigator) {
    instance.loginOutwardNavigator = loginOutwardNavigator;
  }

  public static void injectEnvironmentsManager(LoginActivity instance,
      ToggleManager environmentsManager) {
    instance.environmentsManager = environmentsManager;
  }

  /**
   * The listener is stored as given; nothing here attaches it to a view.
   */
  public static void injectClickListener(LoginActivity instance, FooterClickListener clickListener) {
    instance.clickListener = clickListener;
  }
}
