/*
 * Component view that Hilt_LoginActivity casts to and calls to inject one LoginActivity.
 */
package com.cynorix.mobile.android.login;

public interface LoginActivityComponent {
  void injectLoginActivity(LoginActivity activity);
}
