package com.cynorix.mobile.android.oauth.viewmodel;

/**
 * Holds the fully qualified class name of the login view model.
 */
@SuppressWarnings("KotlinInternal")
public final class LoginViewModelNames {
  /**
   * The returned name must match LoginViewModel's fully qualified class name. Moving or renaming
   * that class requires changing this literal.
   */
  public static String getLoginViewModelClassName() {
    return "com.cynorix.mobile.android.oauth.viewmodel.LoginViewModel";
  }
}
