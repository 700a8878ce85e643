/*
 * Fills a TripsSeatMapActivity's fields from six providers. injectMembers sets the three
 * base-activity fields through BaseActivityInjector. It then sets itineraryManager,
 * seatMapDataSource and seatMapAnalytics through this class's static helpers, and callers can also
 * use each helper on its own to set just one field.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivityInjector;
import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.SeatMapDataSource;
import com.cynorix.mobile.android.core.analytics.oauth.seatmap.SeatMapAnalytics;
import com.cynorix.mobile.android.ItineraryManager;

import java.util.Set;

import okhttp3.Interceptor;

import dagger.MembersInjector;

import toggles.FeatureFlagChecker;

import inject.Provider;

public final class TripsSeatMapActivity_MembersInjector implements MembersInjector<TripsSeatMapActivity> {
  /**
   * The six providers are kept as given and read only inside injectMembers, once each per call, so
   * every injection asks them afresh; their bindings decide whether that yields new or shared
   * objects.
   */
  private final Provider<Set<Interceptor>> appInterceptorsProvider;

  private final Provider<FeatureFlagChecker> togglesManagerProvider;

  private final Provider<ToggleManager> environmentsManagerProvider;

  private final Provider<ItineraryManager> itineraryManagerProvider;

  private final Provider<SeatMapDataSource> seatMapDataSourceProvider;

  private final Provider<SeatMapAnalytics> seatMapAnalyticsProvider;

  public TripsSeatMapActivity_MembersInjector(
      Provider<Set<Interceptor>> appInterceptorsProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<ToggleManager> environmentsManagerProvider,
      Provider<ItineraryManager> itineraryManagerProvider,
      Provider<SeatMapDataSource> seatMapDataSourceProvider,
      Provider<SeatMapAnalytics> seatMapAnalyticsProvider) {
    this.appInterceptorsProvider = appInterceptorsProvider;
    this.togglesManagerProvider = togglesManagerProvider;
    this.environmentsManagerProvider = environmentsManagerProvider;
    this.itineraryManagerProvider = itineraryManagerProvider;
    this.seatMapDataSourceProvider = seatMapDataSourceProvider;
    this.seatMapAnalyticsProvider = seatMapAnalyticsProvider;
  }

  /**
   * Delegates to the constructor; arguments follow the same order, with the base-activity
   * providers first and then the three for this activity's own fields.
   */
  public static MembersInjector<TripsSeatMapActivity> create(
      Provider<Set<Interceptor>> appInterceptorsProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<ToggleManager> environmentsManagerProvider,
      Provider<ItineraryManager> itineraryManagerProvider,
      Provider<SeatMapDataSource> seatMapDataSourceProvider,
      Provider<SeatMapAnalytics> seatMapAnalyticsProvider) {
    return new TripsSeatMapActivity_MembersInjector(appInterceptorsProvider, togglesManagerProvider, environmentsManagerProvider, itineraryManagerProvider, seatMapDataSourceProvider, seatMapAnalyticsProvider);
  }

  @Override
  public void injectMembers(TripsSeatMapActivity instance) {
    // Base fields come first, then the subclass fields in the order the providers are declared; no
    // get() result is checked for null.
    BaseActivityInjector.injectAppInterceptors(instance, appInterceptorsProvider.get());
    BaseActivityInjector.injectTogglesManager(instance, togglesManagerProvider.get());
    BaseActivityInjector.injectEnvironmentsManager(instance, environmentsManagerProvider.get());
    injectItineraryManager(instance, itineraryManagerProvider.get());
    injectSeatMapDataSource(instance, seatMapDataSourceProvider.get());
    injectSeatMapAnalytics(instance, seatMapAnalyticsProvider.get());
  }

  /**
   * Each helper below assigns the field directly with no check, so the target fields must remain
   * visible to this package, and a null argument clears the field.
   */
  public static void injectItineraryManager(TripsSeatMapActivity instance,
      ItineraryManager itineraryManager) {
    instance.itineraryManager = itineraryManager;
  }

  public static void injectSeatMapDataSource(TripsSeatMapActivity instance,
      SeatMapDataSource seatMapDataSource) {
    instance.seatMapDataSource = seatMapDataSource;
  }

  public static void injectSeatMapAnalytics(TripsSeatMapActivity instance,
      SeatMapAnalytics seatMapAnalytics) {
    instance.seatMapAnalytics = seatMapAnalytics;
  }
}
