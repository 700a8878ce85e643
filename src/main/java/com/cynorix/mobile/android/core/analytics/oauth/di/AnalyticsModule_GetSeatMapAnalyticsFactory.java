/*
 * Supplies SeatMapAnalytics by resolving a Context on each get and delegating to the
 * AnalyticsModule singleton, with the result checked for null before it is returned.
 */
package com.cynorix.mobile.android.core.analytics.oauth.di;

import android.content.Context;

import com.cynorix.mobile.android.core.analytics.oauth.seatmap.SeatMapAnalytics;

import dagger.internal.Preconditions;

import inject.Provider;

public final class AnalyticsModule_GetSeatMapAnalyticsFactory implements Provider {
  private final Provider<Context> contextProvider;

  public AnalyticsModule_GetSeatMapAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SeatMapAnalytics get() {
    return getSeatMapAnalytics(contextProvider.get());
  }

  public static AnalyticsModule_GetSeatMapAnalyticsFactory create(
      Provider<Context> contextProvider) {
    return new AnalyticsModule_GetSeatMapAnalyticsFactory(contextProvider);
  }

  public static SeatMapAnalytics getSeatMapAnalytics(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.getSeatMapAnalytics(context));
  }
}
