/*
 * Builds AcknowledgeModalViewModel instances for dependency injection. get() takes whatever
 * AcknowledgeModalDataSource the held provider returns at that moment and passes it to the
 * constructor. create wraps a provider in a new factory, and newInstance builds the view model
 * from a data source that is already resolved.
 */
package com.cynorix.mobile.android.booking.flightMessaging.viewmodel;

import com.cynorix.mobile.android.booking.flightMessaging.repository.AcknowledgeModalDataSource;

import providers.Provider;

public final class AcknowledgeModalViewModel_Factory implements Provider<AcknowledgeModalViewModel> {
  private final Provider<AcknowledgeModalDataSource> dataSourceProvider;

  public AcknowledgeModalViewModel_Factory(Provider<AcknowledgeModalDataSource> dataSourceProvider
  ) {
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public AcknowledgeModalViewModel get() {
    // The data source is resolved on each get(), not when the factory is built, so the provider's
    // scope decides whether instances share one.
    return newInstance(dataSourceProvider.get());
  }

  public static AcknowledgeModalViewModel_Factory create(
      Provider<AcknowledgeModalDataSource> dataSourceProvider) {
    return new AcknowledgeModalViewModel_Factory(dataSourceProvider);
  }

  public static AcknowledgeModalViewModel newInstance(AcknowledgeModalDataSource dataSource) {
    return new AcknowledgeModalViewModel(dataSource);
  }
}
