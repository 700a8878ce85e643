/*
 * Builds TripsSeatMapCheckoutViewModel instances from seven providers, one for each constructor
 * argument. The constructor and the static create method only store the providers. Each get call
 * pulls one value from every provider, in constructor order, and passes them to newInstance, which
 * calls the view model constructor directly. Nothing is cached in this class, so whether
 * dependencies are shared between view models depends only on the providers passed in.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.SeatMapDataSource;
import com.cynorix.mobile.android.core.analytics.oauth.seatmap.SeatMapAnalytics;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.core.domain.purchasecalculator.datasource.PurchaseCalculatorDataSource;
import com.cynorix.mobile.android.payment.repository.PaymentDataSource;

import inject.Provider;

import app.trips.cache.TripsStore;

public final class TripsSeatMapCheckoutViewModel_Factory implements Provider {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SeatMapDataSource> seatMapDataSourceProvider;

  private final Provider<PurchaseCalculatorDataSource> purchaseCalculatorDataSourceProvider;

  private final Provider<PaymentDataSource> paymentDataSourceProvider;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<SeatMapAnalytics> seatMapAnalyticsProvider;

  /**
   * Supplies the TripsStore argument despite its field name; it is the seventh and last value
   * handed to the view model.
   */
  private final Provider<TripsStore> pnrDatabaseHelperProvider;

  public TripsSeatMapCheckoutViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SeatMapDataSource> seatMapDataSourceProvider,
      Provider<PurchaseCalculatorDataSource> purchaseCalculatorDataSourceProvider,
      Provider<PaymentDataSource> paymentDataSourceProvider,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<SeatMapAnalytics> seatMapAnalyticsProvider,
      Provider<TripsStore> pnrDatabaseHelperProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.seatMapDataSourceProvider = seatMapDataSourceProvider;
    this.purchaseCalculatorDataSourceProvider = purchaseCalculatorDataSourceProvider;
    this.paymentDataSourceProvider = paymentDataSourceProvider;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.seatMapAnalyticsProvider = seatMapAnalyticsProvider;
    this.pnrDatabaseHelperProvider = pnrDatabaseHelperProvider;
  }

  @Override
  public TripsSeatMapCheckoutViewModel get() {
    return newInstance(savedStateHandleProvider.get(), seatMapDataSourceProvider.get(), purchaseCalculatorDataSourceProvider.get(), paymentDataSourceProvider.get(), userSessionManagerProvider.get(), seatMapAnalyticsProvider.get(), pnrDatabaseHelperProvider.get());
  }

  /**
   * Static twin of the constructor, taking the providers in the same order and returning a new
   * factory each time.
   */
  public static TripsSeatMapCheckoutViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SeatMapDataSource> seatMapDataSourceProvider,
      Provider<PurchaseCalculatorDataSource> purchaseCalculatorDataSourceProvider,
      Provider<PaymentDataSource> paymentDataSourceProvider,
      Provider<UserSessionManager> userSessionManagerProvider,
      Provider<SeatMapAnalytics> seatMapAnalyticsProvider,
      Provider<TripsStore> pnrDatabaseHelperProvider) {
    return new TripsSeatMapCheckoutViewModel_Factory(savedStateHandleProvider, seatMapDataSourceProvider, purchaseCalculatorDataSourceProvider, paymentDataSourceProvider, userSessionManagerProvider, seatMapAnalyticsProvider, pnrDatabaseHelperProvider);
  }

  /**
   * Builds the view model from ready values with no provider involved. The parameter order must
   * match the view model constructor, so adding a dependency means changing this method, get,
   * create, the constructor and the fields together.
   */
  public static TripsSeatMapCheckoutViewModel newInstance(SavedStateHandle savedStateHandle,
      SeatMapDataSource seatMapDataSource,
      PurchaseCalculatorDataSource purchaseCalculatorDataSource,
      PaymentDataSource paymentDataSource, UserSessionManager userSessionManager,
      SeatMapAnalytics seatMapAnalytics, TripsStore tripsStore) {
    return new TripsSeatMapCheckoutViewModel(savedStateHandle, seatMapDataSource, purchaseCalculatorDataSource, paymentDataSource, userSessionManager, seatMapAnalytics, tripsStore);
  }
}
