/*
 * Assembles LoginRepositoryImpl from five providers: the login data source, the login shared
 * preferences manager, UserDao, UserSessionManager and FeatureFlagChecker. The constructor and
 * create only store them. On each get() call the five providers are read in that order and their
 * values are passed to newInstance. newInstance calls the LoginRepositoryImpl constructor, so
 * every call returns a new repository object.
 */
package com.cynorix.mobile.android.core.domain.oauth.repository;

import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager;
import com.cynorix.mobile.android.core.database.dao.UserDao;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.core.domain.oauth.datasource.LoginDataSource;

import toggles.FeatureFlagChecker;

import inject.Provider;

public final class LoginRepositoryImpl_Factory implements Provider<LoginRepositoryImpl> {
  private final Provider<LoginDataSource> loginDataSourceProvider;

  private final Provider<LoginSharedPrefManager> loginSharedPrefManagerProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<UserSessionManager> sessionManagerProvider;

  private final Provider<FeatureFlagChecker> togglesManagerProvider;

  public LoginRepositoryImpl_Factory(Provider<LoginDataSource> loginDataSourceProvider,
      Provider<LoginSharedPrefManager> loginSharedPrefManagerProvider,
      Provider<UserDao> userDaoProvider, Provider<UserSessionManager> sessionManagerProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider) {
    this.loginDataSourceProvider = loginDataSourceProvider;
    this.loginSharedPrefManagerProvider = loginSharedPrefManagerProvider;
    this.userDaoProvider = userDaoProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.togglesManagerProvider = togglesManagerProvider;
  }

  @Override
  public LoginRepositoryImpl get() {
    // Evaluation runs left to right: the data source is fetched first and the flag checker last.
    // An exception from any provider stops the remaining ones from being read, and no repository
    // is built.
    return newInstance(loginDataSourceProvider.get(), loginSharedPrefManagerProvider.get(), userDaoProvider.get(), sessionManagerProvider.get(), togglesManagerProvider.get());
  }

  public static LoginRepositoryImpl_Factory create(
      Provider<LoginDataSource> loginDataSourceProvider,
      Provider<LoginSharedPrefManager> loginSharedPrefManagerProvider,
      Provider<UserDao> userDaoProvider, Provider<UserSessionManager> sessionManagerProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider) {
    return new LoginRepositoryImpl_Factory(loginDataSourceProvider, loginSharedPrefManagerProvider, userDaoProvider, sessionManagerProvider, togglesManagerProvider
    );
  }

  /**
   * Takes values that are already resolved and performs no provider lookups. Parameter order
   * matches the constructor call below.
   */
  public static LoginRepositoryImpl newInstance(LoginDataSource loginDataSource,
      LoginSharedPrefManager loginSharedPrefManager, UserDao userDao,
      UserSessionManager sessionManager, FeatureFlagChecker togglesManager) {
    return new LoginRepositoryImpl(loginDataSource, loginSharedPrefManager, userDao, sessionManager, togglesManager);
  }
}
