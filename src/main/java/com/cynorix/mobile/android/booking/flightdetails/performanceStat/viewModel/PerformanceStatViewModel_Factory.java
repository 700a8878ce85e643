/*
 * Supplies PerformanceStatViewModel instances. get builds a new view model on every call and takes
 * a PerformanceStatRepository from the injected provider each time. The class implements the raw
 * Provider type, which is why unchecked and rawtypes warnings are suppressed.
 */
package com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewModel;

import com.cynorix.mobile.android.core.domain.performanceStat.repository.PerformanceStatRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PerformanceStatViewModel_Factory implements Provider {
  private final Provider<PerformanceStatRepository> repositoryProvider;

  public PerformanceStatViewModel_Factory(Provider<PerformanceStatRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PerformanceStatViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  // Static counterpart of the constructor.
  public static PerformanceStatViewModel_Factory create(
      Provider<PerformanceStatRepository> repositoryProvider) {
    return new PerformanceStatViewModel_Factory(repositoryProvider);
  }

  // Skips providers entirely and builds the view model from a repository passed in directly.
  public static PerformanceStatViewModel newInstance(PerformanceStatRepository repository) {
    return new PerformanceStatViewModel(repository);
  }
}
