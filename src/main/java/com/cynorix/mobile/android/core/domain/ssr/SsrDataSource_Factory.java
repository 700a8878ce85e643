/*
 * Creates SsrDataSource objects, reading the FeatureFlagChecker from the stored provider only when
 * get() runs. The checker is passed to newInstance, which builds a new data source each time.
 */
package com.cynorix.mobile.android.core.domain.ssr;

import toggles.FeatureFlagChecker;

import inject.Provider;

public final class SsrDataSource_Factory implements Provider<SsrDataSource> {
  private final Provider<FeatureFlagChecker> togglesManagerProvider;

  public SsrDataSource_Factory(Provider<FeatureFlagChecker> togglesManagerProvider) {
    this.togglesManagerProvider = togglesManagerProvider;
  }

  @Override
  public SsrDataSource get() {
    return newInstance(togglesManagerProvider.get());
  }

  public static SsrDataSource_Factory create(Provider<FeatureFlagChecker> togglesManagerProvider) {
    return new SsrDataSource_Factory(togglesManagerProvider);
  }

  /**
   * Same construction, without any provider lookup.
   */
  public static SsrDataSource newInstance(FeatureFlagChecker togglesManager) {
    return new SsrDataSource(togglesManager);
  }
}
