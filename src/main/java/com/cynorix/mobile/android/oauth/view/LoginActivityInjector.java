/*
 * Contract through which a component fills a LoginActivity's injected fields.
 */
package com.cynorix.mobile.android.oauth.view;

public interface LoginActivityInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
