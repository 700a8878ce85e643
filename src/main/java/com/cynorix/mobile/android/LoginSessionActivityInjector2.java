/*
 * Two static setters that write the session manager and the session cookie interceptor directly
 * into a LoginSessionActivity's fields, holding no state and checking no values.
 */
package com.cynorix.mobile.android;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.core.domain.oauth.interceptor.SessionCookieInterceptor;

public final class LoginSessionActivityInjector2 {
  public static void injectSessionManager(LoginSessionActivity instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectSessionCookieInterceptor(LoginSessionActivity instance,
      SessionCookieInterceptor sessionCookieInterceptor) {
    instance.sessionCookieInterceptor = sessionCookieInterceptor;
  }
}
