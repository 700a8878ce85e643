/*
 * Supplies PerformanceStatViewModel instances from three providers: a PerformanceStatRepository, a
 * SavedStateHandle and a FeatureFlagChecker. The factory holds all three, and each get call
 * fetches one value from each in constructor order and passes them through newInstance, which
 * builds a new view model. create and the public constructor perform the same wiring, so either
 * yields a working factory.
 */
package com.cynorix.mobile.android.booking.v6.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.cynorix.mobile.android.core.domain.performanceStat.repository.PerformanceStatRepository;

import toggles.FeatureFlagChecker;

import inject.Provider;

public final class PerformanceStatViewModel_Factory implements Provider {
  private final Provider<PerformanceStatRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Feeds the third constructor argument of the view model.
   */
  private final Provider<FeatureFlagChecker> togglesManagerProvider;

  public PerformanceStatViewModel_Factory(
      Provider<PerformanceStatRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.togglesManagerProvider = togglesManagerProvider;
  }

  @Override
  public PerformanceStatViewModel get() {
    // Providers are called left to right, repository first, then saved state, then flag checker;
    // if any of them throws, construction stops before a view model exists.
    return newInstance(repositoryProvider.get(), savedStateHandleProvider.get(), togglesManagerProvider.get());
  }

  public static PerformanceStatViewModel_Factory create(
      Provider<PerformanceStatRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider) {
    return new PerformanceStatViewModel_Factory(repositoryProvider, savedStateHandleProvider, togglesManagerProvider);
  }

  public static PerformanceStatViewModel newInstance(PerformanceStatRepository repository,
      SavedStateHandle savedStateHandle, FeatureFlagChecker togglesManager) {
    return new PerformanceStatViewModel(repository, savedStateHandle, togglesManager);
  }
}
