/*
 * Supplies PredictiveSearchViewModel instances backed by three repositories: recent searches,
 * locations and airports. Each get call fetches one repository from each stored provider and
 * passes them, in that order, through newInstance to the view model constructor. Each of the three
 * repository factories in the repository package can serve as one of these providers, since each
 * implements Provider and returns the matching repository type.
 */
package com.cynorix.mobile.android.booking.v6.viewmodel;

import com.cynorix.mobile.android.booking.v6.repository.AirportRepository;
import com.cynorix.mobile.android.booking.v6.repository.LocationRepository;
import com.cynorix.mobile.android.booking.v6.repository.RecentSearchRepository;

import inject.Provider;

public final class PredictiveSearchViewModel_Factory implements Provider {
  private final Provider<RecentSearchRepository> recentSearchRepositoryProvider;

  private final Provider<LocationRepository> locationRepositoryProvider;

  private final Provider<AirportRepository> airportRepositoryProvider;

  public PredictiveSearchViewModel_Factory(
      Provider<RecentSearchRepository> recentSearchRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AirportRepository> airportRepositoryProvider) {
    this.recentSearchRepositoryProvider = recentSearchRepositoryProvider;
    this.locationRepositoryProvider = locationRepositoryProvider;
    this.airportRepositoryProvider = airportRepositoryProvider;
  }

  @Override
  public PredictiveSearchViewModel get() {
    // If a provider builds a new repository on every get, as the repository factories do, each
    // view model receives its own repository instances rather than shared ones.
    return newInstance(recentSearchRepositoryProvider.get(), locationRepositoryProvider.get(), airportRepositoryProvider.get());
  }

  public static PredictiveSearchViewModel_Factory create(
      Provider<RecentSearchRepository> recentSearchRepositoryProvider,
      Provider<LocationRepository> locationRepositoryProvider,
      Provider<AirportRepository> airportRepositoryProvider) {
    return new PredictiveSearchViewModel_Factory(recentSearchRepositoryProvider, locationRepositoryProvider, airportRepositoryProvider);
  }

  /**
   * The three parameters have distinct types, so passing them in the wrong order fails to compile
   * instead of wiring the wrong repository.
   */
  public static PredictiveSearchViewModel newInstance(
      RecentSearchRepository recentSearchRepository, LocationRepository locationRepository,
      AirportRepository airportRepository) {
    return new PredictiveSearchViewModel(recentSearchRepository, locationRepository, airportRepository);
  }
}
