/*
 * Produces an OnPREMTokenInterceptor by calling a method on a held InterceptorsModule instance
 * rather than a constructor. get() resolves a LoginRepository and a UserSessionManager from the
 * stored providers. It then passes them with the module to the static helper, which calls the
 * module's getOnPREMTokenInterceptor and rejects a null result.
 */
package com.cynorix.mobile.android.core.domain.injection;

import com.cynorix.mobile.android.core.domain.oauth.LoginRepository;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.core.domain.oauth.interceptor.OnPREMTokenInterceptor;

import dagger.internal.Preconditions;

import inject.Provider;

public final class InterceptorsModule_GetOnPREMTokenInterceptorFactory implements Provider<OnPREMTokenInterceptor> {
  /**
   * The module object itself is kept, so every get() call goes through this same instance.
   */
  private final InterceptorsModule module;

  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<UserSessionManager> sessionManagerProvider;

  public InterceptorsModule_GetOnPREMTokenInterceptorFactory(InterceptorsModule module,
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserSessionManager> sessionManagerProvider) {
    this.module = module;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public OnPREMTokenInterceptor get() {
    return getOnPREMTokenInterceptor(module, loginRepositoryProvider.get(), sessionManagerProvider.get());
  }

  public static InterceptorsModule_GetOnPREMTokenInterceptorFactory create(
      InterceptorsModule module, Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserSessionManager> sessionManagerProvider) {
    return new InterceptorsModule_GetOnPREMTokenInterceptorFactory(module, loginRepositoryProvider, sessionManagerProvider);
  }

  public static OnPREMTokenInterceptor getOnPREMTokenInterceptor(InterceptorsModule instance,
      LoginRepository loginRepository, UserSessionManager sessionManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
    // missing interceptor fails here rather than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.getOnPREMTokenInterceptor(loginRepository, sessionManager));
  }
}
