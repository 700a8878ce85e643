/*
 * Builds TripSelectRepository from a TripSelectBFFDataSource provider and a UserSessionManager
 * provider. The factory only holds the providers. get resolves both and delegates to newInstance,
 * which also serves callers that already have the two values.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.repository;

import com.cynorix.mobile.android.core.domain.checkout.TripSelectBFFDataSource;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TripSelectRepository_Factory implements Provider<TripSelectRepository> {
  private final Provider<TripSelectBFFDataSource> tripSelectBFFDataSourceProvider;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  public TripSelectRepository_Factory(
      Provider<TripSelectBFFDataSource> tripSelectBFFDataSourceProvider,
      Provider<UserSessionManager> userSessionManagerProvider) {
    this.tripSelectBFFDataSourceProvider = tripSelectBFFDataSourceProvider;
    this.userSessionManagerProvider = userSessionManagerProvider;
  }

  @Override
  public TripSelectRepository get() {
    // The data source provider is queried before the session provider, and every call produces a
    // new repository.
    return newInstance(tripSelectBFFDataSourceProvider.get(), userSessionManagerProvider.get());
  }

  public static TripSelectRepository_Factory create(
      Provider<TripSelectBFFDataSource> tripSelectBFFDataSourceProvider,
      Provider<UserSessionManager> userSessionManagerProvider) {
    return new TripSelectRepository_Factory(tripSelectBFFDataSourceProvider, userSessionManagerProvider);
  }

  public static TripSelectRepository newInstance(TripSelectBFFDataSource tripSelectBFFDataSource,
      UserSessionManager userSessionManager) {
    return new TripSelectRepository(tripSelectBFFDataSource, userSessionManager);
  }
}
