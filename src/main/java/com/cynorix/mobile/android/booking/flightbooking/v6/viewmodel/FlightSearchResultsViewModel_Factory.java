/*
 * Assembles FlightSearchResultsViewModel from eleven providers. They cover saved state, two flag
 * or toggle checkers, search results, acknowledgement modal data, upsell, two travel policy
 * repositories, trip selection, search results tracking and the user session. The factory only
 * stores providers. get resolves each one once and forwards the values to newInstance, which can
 * also be used on its own with ready values. Argument order is identical across the constructor,
 * create, get and newInstance, and it must match the view model constructor.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.booking.flightMessaging.repository.AcknowledgeModalDataSource;
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.FlightSearchResultsRepository;
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.SpaTravelPolicyRepository;
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.TravelPolicyRepository;
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.TripSelectRepository;
import com.cynorix.mobile.android.booking.tracking.SearchResultsOmniture;
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.UpsellRepository;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import toggles.FeatureFlagChecker;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FlightSearchResultsViewModel_Factory implements Provider<FlightSearchResultsViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // Provides a FeatureFlagChecker; the ToggleManager below is a separate dependency, and the two
  // are told apart by type rather than by field name.
  private final Provider<FeatureFlagChecker> togglesManagerProvider;

  private final Provider<ToggleManager> environmentsManagerProvider;

  private final Provider<FlightSearchResultsRepository> flightSearchResultsRepositoryProvider;

  private final Provider<AcknowledgeModalDataSource> acknowledgeModalDataSourceProvider;

  private final Provider<UpsellRepository> upsellRepositoryProvider;

  // SpaTravelPolicyRepository and TravelPolicyRepository are separate types whose factories here
  // each wrap a TravelPolicyDataSource, and the view model receives both.
  private final Provider<SpaTravelPolicyRepository> spaTravelPolicyRepositoryProvider;

  private final Provider<TravelPolicyRepository> travelPolicyRepositoryProvider;

  private final Provider<TripSelectRepository> tripSelectRepositoryProvider;

  private final Provider<SearchResultsOmniture> searchResultsOmnitureProvider;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  // Stores all eleven providers without resolving or checking them, so a null provider fails only
  // when get runs.
  public FlightSearchResultsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<ToggleManager> environmentsManagerProvider,
      Provider<FlightSearchResultsRepository> flightSearchResultsRepositoryProvider,
      Provider<AcknowledgeModalDataSource> acknowledgeModalDataSourceProvider,
      Provider<UpsellRepository> upsellRepositoryProvider,
      Provider<SpaTravelPolicyRepository> spaTravelPolicyRepositoryProvider,
      Provider<TravelPolicyRepository> travelPolicyRepositoryProvider,
      Provider<TripSelectRepository> tripSelectRepositoryProvider,
      Provider<SearchResultsOmniture> searchResultsOmnitureProvider,
      Provider<UserSessionManager> userSessionManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.togglesManagerProvider = togglesManagerProvider;
    this.environmentsManagerProvider = environmentsManagerProvider;
    this.flightSearchResultsRepositoryProvider = flightSearchResultsRepositoryProvider;
    this.acknowledgeModalDataSourceProvider = acknowledgeModalDataSourceProvider;
    this.upsellRepositoryProvider = upsellRepositoryProvider;
    this.spaTravelPolicyRepositoryProvider = spaTravelPolicyRepositoryProvider;
    this.travelPolicyRepositoryProvider = travelPolicyRepositoryProvider;
    this.tripSelectRepositoryProvider = tripSelectRepositoryProvider;
    this.searchResultsOmnitureProvider = searchResultsOmnitureProvider;
    this.userSessionManagerProvider = userSessionManagerProvider;
  }

  @Override
  public FlightSearchResultsViewModel get() {
    // Makes eleven provider lookups in parameter order and then one constructor call; each
    // invocation yields a new view model, and a provider that throws aborts construction before
    // the view model exists.
    return newInstance(savedStateHandleProvider.get(), togglesManagerProvider.get(), environmentsManagerProvider.get(), flightSearchResultsRepositoryProvider.get(), acknowledgeModalDataSourceProvider.get(), upsellRepositoryProvider.get(), spaTravelPolicyRepositoryProvider.get(), travelPolicyRepositoryProvider.get(), tripSelectRepositoryProvider.get(), searchResultsOmnitureProvider.get(), userSessionManagerProvider.get());
  }

  // A static twin of the constructor, taking the same eleven providers in the same order.
  public static FlightSearchResultsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<ToggleManager> environmentsManagerProvider,
      Provider<FlightSearchResultsRepository> flightSearchResultsRepositoryProvider,
      Provider<AcknowledgeModalDataSource> acknowledgeModalDataSourceProvider,
      Provider<UpsellRepository> upsellRepositoryProvider,
      Provider<SpaTravelPolicyRepository> spaTravelPolicyRepositoryProvider,
      Provider<TravelPolicyRepository> travelPolicyRepositoryProvider,
      Provider<TripSelectRepository> tripSelectRepositoryProvider,
      Provider<SearchResultsOmniture> searchResultsOmnitureProvider,
      Provider<UserSessionManager> userSessionManagerProvider) {
    return new FlightSearchResultsViewModel_Factory(savedStateHandleProvider, togglesManagerProvider, environmentsManagerProvider, flightSearchResultsRepositoryProvider, acknowledgeModalDataSourceProvider, upsellRepositoryProvider, spaTravelPolicyRepositoryProvider, travelPolicyRepositoryProvider, tripSelectRepositoryProvider, searchResultsOmnitureProvider, userSessionManagerProvider);
  }

  // Builds directly from resolved values and bypasses providers; the parameters are passed
  // positionally to the view model constructor, so their order must stay aligned with it.
  public static FlightSearchResultsViewModel newInstance(SavedStateHandle savedStateHandle,
      FeatureFlagChecker togglesManager, ToggleManager environmentsManager,
      FlightSearchResultsRepository flightSearchResultsRepository,
      AcknowledgeModalDataSource acknowledgeModalDataSource, UpsellRepository upsellRepository,
      SpaTravelPolicyRepository spaTravelPolicyRepository,
      TravelPolicyRepository travelPolicyRepository,
      TripSelectRepository tripSelectRepository, SearchResultsOmniture searchResultsOmniture,
      UserSessionManager userSessionManager) {
    return new FlightSearchResultsViewModel(savedStateHandle, togglesManager, environmentsManager, flightSearchResultsRepository, acknowledgeModalDataSource, upsellRepository, spaTravelPolicyRepository, travelPolicyRepository, tripSelectRepository, searchResultsOmniture, userSessionManager);
  }
}
