/*
 * Assigns each LoginActivity dependency by writing straight to the activity's field, one static
 * method per dependency. Each method is a plain assignment with no null check. The activity fields
 * must therefore stay visible to this package and keep the same types, or these writes stop
 * compiling.
 */
package com.cynorix.mobile.android.oauth.view;

import com.cynorix.mobile.android.basemodule.uikit.ThemeResources;
import com.cynorix.mobile.android.core.analytics.oauth.LoginAnalytics;
import com.cynorix.mobile.android.core.commons.biometric.Biometric;
import com.cynorix.mobile.android.core.commons.oauth.LoginNavigation;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

@SuppressWarnings("KotlinInternalInJava")
public final class LoginActivity_MembersInjector {
  public LoginActivity_MembersInjector() {
  }

  /**
   * Assigns whatever is passed, including null, and overwrites any earlier value.
   */
  public static void injectAppThemeManager(LoginActivity instance, ThemeResources appThemeManager) {
    instance.appThemeManager = appThemeManager;
  }

  public static void injectSessionManager(LoginActivity instance, UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectLoginAnalytics(LoginActivity instance, LoginAnalytics loginAnalytics) {
    instance.loginAnalytics = loginAnalytics;
  }

  public static void injectBiometric(LoginActivity instance, Biometric biometric) {
    instance.biometric = biometric;
  }

  public static void injectLoginNavigation(LoginActivity instance, LoginNavigation loginNavigation) {
    instance.loginNavigation = loginNavigation;
  }
}
