/*
 * Builds FlightSearchResultsRepository from two FlightSearchResultsDataSource providers and a
 * FeatureFlagChecker provider. Both data sources share one type, so only their position tells them
 * apart: the native one comes first and the sfaf one second in the constructor, create, get and
 * newInstance alike. Nothing is resolved until get, which returns a new repository on each call.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.repository;

import com.cynorix.mobile.android.booking.flightbooking.v6.interfaces.FlightSearchResultsDataSource;

import toggles.FeatureFlagChecker;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FlightSearchResultsRepository_Factory implements Provider<FlightSearchResultsRepository> {
  private final Provider<FlightSearchResultsDataSource> nativeFlightSearchResultsDataSourceProvider;

  // Same type as the field above, so swapping the two in any argument list still compiles but
  // hands each role the other's source.
  private final Provider<FlightSearchResultsDataSource> sfafFlightSearchResultsDataSourceProvider;

  private final Provider<FeatureFlagChecker> togglesManagerProvider;

  public FlightSearchResultsRepository_Factory(
      Provider<FlightSearchResultsDataSource> nativeFlightSearchResultsDataSourceProvider,
      Provider<FlightSearchResultsDataSource> sfafFlightSearchResultsDataSourceProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider) {
    this.nativeFlightSearchResultsDataSourceProvider = nativeFlightSearchResultsDataSourceProvider;
    this.sfafFlightSearchResultsDataSourceProvider = sfafFlightSearchResultsDataSourceProvider;
    this.togglesManagerProvider = togglesManagerProvider;
  }

  @Override
  public FlightSearchResultsRepository get() {
    // Resolves all three providers per call, in argument order, and then makes one constructor
    // call.
    return newInstance(nativeFlightSearchResultsDataSourceProvider.get(), sfafFlightSearchResultsDataSourceProvider.get(), togglesManagerProvider.get());
  }

  public static FlightSearchResultsRepository_Factory create(
      Provider<FlightSearchResultsDataSource> nativeFlightSearchResultsDataSourceProvider,
      Provider<FlightSearchResultsDataSource> sfafFlightSearchResultsDataSourceProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider) {
    return new FlightSearchResultsRepository_Factory(nativeFlightSearchResultsDataSourceProvider, sfafFlightSearchResultsDataSourceProvider, togglesManagerProvider);
  }

  // Takes already resolved values; keep the native source first and the sfaf source second,
  // because the compiler cannot catch a swap.
  public static FlightSearchResultsRepository newInstance(
      FlightSearchResultsDataSource nativeFlightSearchResultsDataSource,
      FlightSearchResultsDataSource sfafFlightSearchResultsDataSource,
      FeatureFlagChecker togglesManager) {
    return new FlightSearchResultsRepository(nativeFlightSearchResultsDataSource, sfafFlightSearchResultsDataSource, togglesManager);
  }
}
