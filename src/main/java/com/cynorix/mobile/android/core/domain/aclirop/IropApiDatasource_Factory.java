/*
 * Builds an IropApiDatasource from two dependencies. get fetches a FeatureFlagChecker and then a
 * Scheduler from their providers on each call and passes them to newInstance, which calls the
 * constructor. Every get therefore yields a new datasource, while create only stores the two
 * providers.
 */
package com.cynorix.mobile.android.core.domain.aclirop;

import inject.Provider;

import io.reactivex.Scheduler;

import toggles.FeatureFlagChecker;

public final class IropApiDatasource_Factory implements Provider {
  private final Provider<FeatureFlagChecker> togglesManagerProvider;

  private final Provider<Scheduler> schedulerProvider;

  public IropApiDatasource_Factory(Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<Scheduler> schedulerProvider) {
    this.togglesManagerProvider = togglesManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public IropApiDatasource get() {
    return newInstance(togglesManagerProvider.get(), schedulerProvider.get());
  }

  public static IropApiDatasource_Factory create(
      Provider<FeatureFlagChecker> togglesManagerProvider, Provider<Scheduler> schedulerProvider) {
    return new IropApiDatasource_Factory(togglesManagerProvider, schedulerProvider);
  }

  public static IropApiDatasource newInstance(FeatureFlagChecker togglesManager, Scheduler scheduler) {
    return new IropApiDatasource(togglesManager, scheduler);
  }
}
