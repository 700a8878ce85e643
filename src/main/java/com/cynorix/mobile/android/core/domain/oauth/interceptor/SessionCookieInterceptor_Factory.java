/*
 * Builds SessionCookieInterceptor from a LoginRepository and a UserSessionManager, each kept as a
 * provider. The constructor and create only store the providers, which are read inside get(),
 * repository first. newInstance then constructs a new interceptor with both values.
 */
package com.cynorix.mobile.android.core.domain.oauth.interceptor;

import com.cynorix.mobile.android.core.domain.oauth.LoginRepository;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.Provider;

public final class SessionCookieInterceptor_Factory implements Provider<SessionCookieInterceptor> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<UserSessionManager> sessionManagerProvider;

  public SessionCookieInterceptor_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserSessionManager> sessionManagerProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public SessionCookieInterceptor get() {
    // Each call yields a separate interceptor. Whether the two dependencies are shared across
    // calls depends on what their providers return.
    return newInstance(loginRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static SessionCookieInterceptor_Factory create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserSessionManager> sessionManagerProvider) {
    return new SessionCookieInterceptor_Factory(loginRepositoryProvider, sessionManagerProvider);
  }

  public static SessionCookieInterceptor newInstance(LoginRepository loginRepository,
      UserSessionManager sessionManager) {
    return new SessionCookieInterceptor(loginRepository, sessionManager);
  }
}
