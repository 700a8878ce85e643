package com.cynorix.mobile.android.core.analytics.oauth.di;

import android.content.Context;

import com.cynorix.mobile.android.core.analytics.oauth.seatmap.SeatMapAnalytics;

import dagger.internal.Preconditions;

import wn.a_2;

/**
 * Each get() asks the module afresh with the current context; nothing is cached.
 */
public final class AnalyticsModule_GetSeatMapAnalyticsFactory implements a_2 {
  private final a_2<Context> contextProvider;

  public AnalyticsModule_GetSeatMapAnalyticsFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SeatMapAnalytics get() {
    return getSeatMapAnalytics(contextProvider.get());
  }

  public static AnalyticsModule_GetSeatMapAnalyticsFactory create(
      a_2<Context> contextProvider) {
    return new AnalyticsModule_GetSeatMapAnalyticsFactory(contextProvider);
  }

  public static SeatMapAnalytics getSeatMapAnalytics(Context context) {
    // AnalyticsModule.INSTANCE is the single module object behind every call.
    return Preconditions.e(AnalyticsModule.INSTANCE.getSeatMapAnalytics(context));
  }
}
