/*
 * Fills a TripsSeatMapPurchaseConfirmationFragment's fields from three providers, in the same way
 * as the checkout fragment's injector. It sets the base-view toggles and interceptors through
 * BaseViewInjector, then its own seatMapAnalytics through the static helper.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.view;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseViewInjector;
import com.cynorix.mobile.android.core.analytics.oauth.seatmap.SeatMapAnalytics;

import java.util.Set;

import okhttp3.Interceptor;

import dagger.MembersInjector;

import toggles.FeatureFlagChecker;

import inject.Provider;

public final class TripsSeatMapPurchaseConfirmationFragment_MembersInjector implements MembersInjector<TripsSeatMapPurchaseConfirmationFragment> {
  /**
   * Each provider is kept as given and read once per injectMembers call, so its binding decides
   * whether objects are new or shared.
   */
  private final Provider<FeatureFlagChecker> togglesManagerProvider;

  private final Provider<Set<Interceptor>> appInterceptorsProvider;

  private final Provider<SeatMapAnalytics> seatMapAnalyticsProvider;

  public TripsSeatMapPurchaseConfirmationFragment_MembersInjector(
      Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<Set<Interceptor>> appInterceptorsProvider,
      Provider<SeatMapAnalytics> seatMapAnalyticsProvider) {
    this.togglesManagerProvider = togglesManagerProvider;
    this.appInterceptorsProvider = appInterceptorsProvider;
    this.seatMapAnalyticsProvider = seatMapAnalyticsProvider;
  }

  /**
   * Same as the constructor, with toggles first in the argument list.
   */
  public static MembersInjector<TripsSeatMapPurchaseConfirmationFragment> create(
      Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<Set<Interceptor>> appInterceptorsProvider,
      Provider<SeatMapAnalytics> seatMapAnalyticsProvider) {
    return new TripsSeatMapPurchaseConfirmationFragment_MembersInjector(togglesManagerProvider, appInterceptorsProvider, seatMapAnalyticsProvider);
  }

  @Override
  public void injectMembers(TripsSeatMapPurchaseConfirmationFragment instance) {
    // The base-view fields are set before the fragment's own field, and each get() result is
    // stored without a null check.
    BaseViewInjector.injectTogglesManager(instance, togglesManagerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, appInterceptorsProvider.get());
    injectSeatMapAnalytics(instance, seatMapAnalyticsProvider.get());
  }

  public static void injectSeatMapAnalytics(TripsSeatMapPurchaseConfirmationFragment instance,
      SeatMapAnalytics seatMapAnalytics) {
    // Writes the field directly, so seatMapAnalytics must remain visible to this package.
    instance.seatMapAnalytics = seatMapAnalytics;
  }
}
