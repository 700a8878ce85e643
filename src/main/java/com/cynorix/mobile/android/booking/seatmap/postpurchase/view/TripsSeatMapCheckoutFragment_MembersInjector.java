/*
 * Fills a TripsSeatMapCheckoutFragment's fields from three providers. injectMembers sets the
 * base-view toggles and interceptors through BaseViewInjector, then the fragment's own
 * seatMapAnalytics through the static helper.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.view;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseViewInjector;
import com.cynorix.mobile.android.core.analytics.oauth.seatmap.SeatMapAnalytics;

import java.util.Set;

import okhttp3.Interceptor;

import dagger.MembersInjector;

import toggles.FeatureFlagChecker;

import inject.Provider;

public final class TripsSeatMapCheckoutFragment_MembersInjector implements MembersInjector<TripsSeatMapCheckoutFragment> {
  /**
   * Providers are stored as given, and each is read once per injectMembers call.
   */
  private final Provider<FeatureFlagChecker> togglesManagerProvider;

  private final Provider<Set<Interceptor>> appInterceptorsProvider;

  private final Provider<SeatMapAnalytics> seatMapAnalyticsProvider;

  public TripsSeatMapCheckoutFragment_MembersInjector(
      Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<Set<Interceptor>> appInterceptorsProvider,
      Provider<SeatMapAnalytics> seatMapAnalyticsProvider) {
    this.togglesManagerProvider = togglesManagerProvider;
    this.appInterceptorsProvider = appInterceptorsProvider;
    this.seatMapAnalyticsProvider = seatMapAnalyticsProvider;
  }

  /**
   * Argument order matches the constructor, with toggles first; the activity injectors take
   * interceptors first.
   */
  public static MembersInjector<TripsSeatMapCheckoutFragment> create(
      Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<Set<Interceptor>> appInterceptorsProvider,
      Provider<SeatMapAnalytics> seatMapAnalyticsProvider) {
    return new TripsSeatMapCheckoutFragment_MembersInjector(togglesManagerProvider, appInterceptorsProvider, seatMapAnalyticsProvider);
  }

  @Override
  public void injectMembers(TripsSeatMapCheckoutFragment instance) {
    // Unlike the activity injectors, this sets no environments manager, and each result is
    // assigned without a null check.
    BaseViewInjector.injectTogglesManager(instance, togglesManagerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, appInterceptorsProvider.get());
    injectSeatMapAnalytics(instance, seatMapAnalyticsProvider.get());
  }

  public static void injectSeatMapAnalytics(TripsSeatMapCheckoutFragment instance,
      SeatMapAnalytics seatMapAnalytics) {
    // Direct field write, so seatMapAnalytics must stay visible to this package.
    instance.seatMapAnalytics = seatMapAnalytics;
  }
}
