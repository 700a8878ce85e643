/*
 * Supplies ConciergeAnalytics by resolving a Context on each get and delegating to the
 * AnalyticsModule singleton, with the result checked for null before it is returned.
 */
package com.cynorix.mobile.android.core.analytics.oauth.di;

import android.content.Context;

import com.cynorix.mobile.android.core.analytics.oauth.ConciergeAnalytics;

import dagger.internal.Preconditions;

import inject.Provider;

public final class AnalyticsModule_GetConciergeAnalyticsFactory implements Provider {
  private final Provider<Context> contextProvider;

  public AnalyticsModule_GetConciergeAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ConciergeAnalytics get() {
    return getConciergeAnalytics(contextProvider.get());
  }

  public static AnalyticsModule_GetConciergeAnalyticsFactory create(
      Provider<Context> contextProvider) {
    return new AnalyticsModule_GetConciergeAnalyticsFactory(contextProvider);
  }

  public static ConciergeAnalytics getConciergeAnalytics(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.getConciergeAnalytics(context));
  }
}
