package com.cynorix.mobile.android;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.core.domain.oauth.interceptor.SessionCookieInterceptor;

import om.b_2;

public final class LoginSessionActivityInjector2 implements b_2<LoginSessionActivity> {
  public static void injectSessionManager(LoginSessionActivity instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectSessionCookieInterceptor(LoginSessionActivity instance,
      SessionCookieInterceptor sessionCookieInterceptor) {
    instance.sessionCookieInterceptor = sessionCookieInterceptor;
  }
}
