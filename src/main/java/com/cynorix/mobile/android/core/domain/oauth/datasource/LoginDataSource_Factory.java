/*
 * Supplies LoginDataSource with a FeatureFlagChecker read from the stored provider at each get()
 * call. create and the constructor only keep the provider, and newInstance makes the new object.
 */
package com.cynorix.mobile.android.core.domain.oauth.datasource;

import toggles.FeatureFlagChecker;

import inject.Provider;

public final class LoginDataSource_Factory implements Provider<LoginDataSource> {
  private final Provider<FeatureFlagChecker> togglesManagerProvider;

  public LoginDataSource_Factory(Provider<FeatureFlagChecker> togglesManagerProvider) {
    this.togglesManagerProvider = togglesManagerProvider;
  }

  @Override
  public LoginDataSource get() {
    return newInstance(togglesManagerProvider.get());
  }

  public static LoginDataSource_Factory create(
      Provider<FeatureFlagChecker> togglesManagerProvider) {
    return new LoginDataSource_Factory(togglesManagerProvider);
  }

  /**
   * Callers that already hold a checker can skip the provider entirely.
   */
  public static LoginDataSource newInstance(FeatureFlagChecker togglesManager) {
    return new LoginDataSource(togglesManager);
  }
}
