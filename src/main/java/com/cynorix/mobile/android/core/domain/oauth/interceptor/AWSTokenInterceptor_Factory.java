/*
 * Builds AWSTokenInterceptor from three dependencies held as providers: a LoginRepository, a
 * UserSessionManager and a FeatureFlagChecker. Nothing is looked up when the factory is created.
 * get() reads the three providers in that order and passes the results to newInstance, which
 * constructs a fresh interceptor.
 */
package com.cynorix.mobile.android.core.domain.oauth.interceptor;

import com.cynorix.mobile.android.core.domain.oauth.LoginRepository;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import toggles.FeatureFlagChecker;

import inject.Provider;

public final class AWSTokenInterceptor_Factory implements Provider<AWSTokenInterceptor> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  private final Provider<UserSessionManager> sessionManagerProvider;

  private final Provider<FeatureFlagChecker> togglesManagerProvider;

  public AWSTokenInterceptor_Factory(Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserSessionManager> sessionManagerProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.togglesManagerProvider = togglesManagerProvider;
  }

  @Override
  public AWSTokenInterceptor get() {
    // Repository, session manager and checker are read in this order on every call. An exception
    // from one provider stops the later ones from being read, and no interceptor is returned.
    return newInstance(loginRepositoryProvider.get(), sessionManagerProvider.get(), togglesManagerProvider.get());
  }

  public static AWSTokenInterceptor_Factory create(
      Provider<LoginRepository> loginRepositoryProvider,
      Provider<UserSessionManager> sessionManagerProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider) {
    return new AWSTokenInterceptor_Factory(loginRepositoryProvider, sessionManagerProvider, togglesManagerProvider
    );
  }

  /**
   * Direct construction for callers that already have all three values.
   */
  public static AWSTokenInterceptor newInstance(LoginRepository loginRepository,
      UserSessionManager sessionManager, FeatureFlagChecker togglesManager) {
    return new AWSTokenInterceptor(loginRepository, sessionManager, togglesManager);
  }
}
