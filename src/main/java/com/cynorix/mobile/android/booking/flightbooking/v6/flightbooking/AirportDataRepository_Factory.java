/*
 * Builds AirportDataRepository instances from two javax.inject providers, one for a
 * FirebaseAirportRepository and one for an Android Context. The factory resolves both providers on
 * every get call. The static newInstance builds directly from ready values, and create wraps
 * providers without resolving them.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.flightbooking;

import android.content.Context;

import com.cynorix.mobile.android.core.commons.database.repository.FirebaseAirportRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AirportDataRepository_Factory implements Provider<AirportDataRepository> {
  private final Provider<FirebaseAirportRepository> firebaseAirportRepositoryProvider;

  private final Provider<Context> contextProvider;

  // Only stores the providers and resolves nothing, so a null provider fails only when get runs.
  public AirportDataRepository_Factory(
      Provider<FirebaseAirportRepository> firebaseAirportRepositoryProvider,
      Provider<Context> contextProvider) {
    this.firebaseAirportRepositoryProvider = firebaseAirportRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AirportDataRepository get() {
    // Arguments are evaluated left to right, so the repository provider is queried before the
    // context provider, and each call yields a new repository.
    return newInstance(firebaseAirportRepositoryProvider.get(), contextProvider.get());
  }

  public static AirportDataRepository_Factory create(
      Provider<FirebaseAirportRepository> firebaseAirportRepositoryProvider,
      Provider<Context> contextProvider) {
    return new AirportDataRepository_Factory(firebaseAirportRepositoryProvider, contextProvider);
  }

  public static AirportDataRepository newInstance(FirebaseAirportRepository firebaseAirportRepository,
      Context context) {
    return new AirportDataRepository(firebaseAirportRepository, context);
  }
}
