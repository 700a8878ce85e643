/*
 * Builds TripsSeatMapPurchaseConfirmationViewModel instances from four providers: saved state,
 * seat map data source, seat map analytics and itinerary manager. Each get call asks every
 * provider for one value, in that order, and hands them to newInstance, which calls the view model
 * constructor. create is a static equivalent of the constructor.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.SeatMapDataSource;
import com.cynorix.mobile.android.core.analytics.oauth.seatmap.SeatMapAnalytics;

import inject.Provider;

public final class TripsSeatMapPurchaseConfirmationViewModel_Factory implements Provider {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SeatMapDataSource> seatMapDataSourceProvider;

  private final Provider<SeatMapAnalytics> seatMapAnalyticsProvider;

  private final Provider<ItineraryManager> itineraryManagerProvider;

  public TripsSeatMapPurchaseConfirmationViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SeatMapDataSource> seatMapDataSourceProvider,
      Provider<SeatMapAnalytics> seatMapAnalyticsProvider,
      Provider<ItineraryManager> itineraryManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.seatMapDataSourceProvider = seatMapDataSourceProvider;
    this.seatMapAnalyticsProvider = seatMapAnalyticsProvider;
    this.itineraryManagerProvider = itineraryManagerProvider;
  }

  @Override
  public TripsSeatMapPurchaseConfirmationViewModel get() {
    // No instance is kept, so each call yields a new view model.
    return newInstance(savedStateHandleProvider.get(), seatMapDataSourceProvider.get(), seatMapAnalyticsProvider.get(), itineraryManagerProvider.get());
  }

  public static TripsSeatMapPurchaseConfirmationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SeatMapDataSource> seatMapDataSourceProvider,
      Provider<SeatMapAnalytics> seatMapAnalyticsProvider,
      Provider<ItineraryManager> itineraryManagerProvider) {
    return new TripsSeatMapPurchaseConfirmationViewModel_Factory(savedStateHandleProvider, seatMapDataSourceProvider, seatMapAnalyticsProvider, itineraryManagerProvider);
  }

  /**
   * Takes plain values instead of providers. Its argument order mirrors the view model
   * constructor, so a new dependency must be added here, in get, in create and in the fields at
   * once.
   */
  public static TripsSeatMapPurchaseConfirmationViewModel newInstance(
      SavedStateHandle savedStateHandle, SeatMapDataSource seatMapDataSource,
      SeatMapAnalytics seatMapAnalytics, ItineraryManager itineraryManager) {
    return new TripsSeatMapPurchaseConfirmationViewModel(savedStateHandle, seatMapDataSource, seatMapAnalytics, itineraryManager);
  }
}
