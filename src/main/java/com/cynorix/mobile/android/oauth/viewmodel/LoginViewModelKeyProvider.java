/*
 * Supplies the login view model's class name as a key, throwing NullPointerException if
 * LoginViewModelNames ever returns null.
 */
package com.cynorix.mobile.android.oauth.viewmodel;

@SuppressWarnings("KotlinInternal")
public final class LoginViewModelKeyProvider implements inject.InstanceProvider {
  @SuppressWarnings("KotlinInternal")
  public static String getLoginViewModelKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(LoginViewModelNames.getLoginViewModelClassName());
  }
}
