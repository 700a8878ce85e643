/*
 * Builds FlightBookingViewModel from four dependencies held as Providers. The constructor only
 * stores the providers, and nothing is resolved until get runs. Each get call asks every provider
 * for a value and passes the four results to newInstance, which calls the view model's
 * constructor. create is a static wrapper around the constructor, and newInstance can be called
 * directly when the dependencies are already at hand.
 */
package com.cynorix.mobile.android.booking.v6;

import com.cynorix.mobile.android.booking.flightbooking.v6.flightbooking.AirportDataRepository;
import com.cynorix.mobile.android.booking.v6.tracking.BookingWidgetsOmniture;
import com.cynorix.mobile.android.core.domain.booking.DefaultAndLookupsDataSource;

import preferences.SharedPreferenceStore;

import providers.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlightBookingViewModel_Factory implements Provider<FlightBookingViewModel> {
  // Providers are kept instead of values so that resolution waits until get runs; whether a
  // provider hands back the same object each time depends on that provider.
  private final Provider<DefaultAndLookupsDataSource> defaultAndLookupsDataSourceProvider;

  private final Provider<AirportDataRepository> airportDataRepositoryProvider;

  private final Provider<BookingWidgetsOmniture> bookingWidgetsOmnitureProvider;

  private final Provider<SharedPreferenceStore> sharedPrefProvider;

  public FlightBookingViewModel_Factory(
      Provider<DefaultAndLookupsDataSource> defaultAndLookupsDataSourceProvider,
      Provider<AirportDataRepository> airportDataRepositoryProvider,
      Provider<BookingWidgetsOmniture> bookingWidgetsOmnitureProvider,
      Provider<SharedPreferenceStore> sharedPrefProvider) {
    this.defaultAndLookupsDataSourceProvider = defaultAndLookupsDataSourceProvider;
    this.airportDataRepositoryProvider = airportDataRepositoryProvider;
    this.bookingWidgetsOmnitureProvider = bookingWidgetsOmnitureProvider;
    this.sharedPrefProvider = sharedPrefProvider;
  }

  // Each call resolves all four providers again and returns a new view model.
  @Override
  public FlightBookingViewModel get() {
    return newInstance(defaultAndLookupsDataSourceProvider.get(), airportDataRepositoryProvider.get(), bookingWidgetsOmnitureProvider.get(), sharedPrefProvider.get());
  }

  public static FlightBookingViewModel_Factory create(
      Provider<DefaultAndLookupsDataSource> defaultAndLookupsDataSourceProvider,
      Provider<AirportDataRepository> airportDataRepositoryProvider,
      Provider<BookingWidgetsOmniture> bookingWidgetsOmnitureProvider,
      Provider<SharedPreferenceStore> sharedPrefProvider) {
    return new FlightBookingViewModel_Factory(defaultAndLookupsDataSourceProvider, airportDataRepositoryProvider, bookingWidgetsOmnitureProvider, sharedPrefProvider);
  }

  // Static, so a caller holding concrete dependencies can build the view model without any
  // providers; the argument order matches the view model's constructor.
  public static FlightBookingViewModel newInstance(
      DefaultAndLookupsDataSource defaultAndLookupsDataSource,
      AirportDataRepository airportDataRepository, BookingWidgetsOmniture bookingWidgetsOmniture,
      SharedPreferenceStore sharedPreferenceStore) {
    return new FlightBookingViewModel(defaultAndLookupsDataSource, airportDataRepository, bookingWidgetsOmniture, sharedPreferenceStore);
  }
}
