package com.cynorix.mobile.android.core.analytics.oauth.di;

import android.content.Context;

import com.cynorix.mobile.android.core.analytics.oauth.ConciergeAnalytics;

import dagger.internal.Preconditions;

import wn.a_2;

/**
 * Each get() asks the module afresh with the current context; nothing is cached.
 */
public final class AnalyticsModule_GetConciergeAnalyticsFactory implements a_2 {
  private final a_2<Context> contextProvider;

  public AnalyticsModule_GetConciergeAnalyticsFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConciergeAnalytics get() {
    return getConciergeAnalytics(contextProvider.get());
  }

  public static AnalyticsModule_GetConciergeAnalyticsFactory create(
      a_2<Context> contextProvider) {
    return new AnalyticsModule_GetConciergeAnalyticsFactory(contextProvider);
  }

  public static ConciergeAnalytics getConciergeAnalytics(Context context) {
    // AnalyticsModule.INSTANCE is the single module object behind every call.
    return Preconditions.e(AnalyticsModule.INSTANCE.getConciergeAnalytics(context));
  }
}
