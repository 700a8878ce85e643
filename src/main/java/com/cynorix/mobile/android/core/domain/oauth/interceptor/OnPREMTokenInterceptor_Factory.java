/*
 * Constructs OnPREMTokenInterceptor straight through its constructor, unlike the module-backed
 * factory for the same type. On each get() call both stored providers are asked for a value,
 * LoginRepository first, and the results go to newInstance.
 */
package com.cynorix.mobile.android.core.domain.oauth.interceptor;

import com.cynorix.mobile.android.core.domain.oauth.LoginRepository;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.Provider;

public final class OnPREMTokenInterceptor_Factory implements Provider<OnPREMTokenInterceptor> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<UserSessionManager> sessionManagerProvider;

  public OnPREMTokenInterceptor_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserSessionManager> sessionManagerProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public OnPREMTokenInterceptor get() {
    // Both providers are queried again on every call, so a fresh interceptor is built each time.
    return newInstance(loginRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static OnPREMTokenInterceptor_Factory create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserSessionManager> sessionManagerProvider) {
    return new OnPREMTokenInterceptor_Factory(loginRepositoryProvider, sessionManagerProvider);
  }

  public static OnPREMTokenInterceptor newInstance(LoginRepository loginRepository,
      UserSessionManager sessionManager) {
    // No null check is needed, since a constructor call cannot return null.
    return new OnPREMTokenInterceptor(loginRepository, sessionManager);
  }
}
