/*
 * Supplies AssistAnalytics through the static AnalyticsModule.INSTANCE: get() pulls a Context from
 * the stored provider and passes it to getAssistAnalytics. No Context is fetched until get() runs.
 */
package com.cynorix.mobile.android.core.analytics.oauth.di;

import android.content.Context;

import com.cynorix.mobile.android.core.analytics.oauth.AssistAnalytics;

import dagger.internal.Preconditions;

import inject.Provider;

public final class AnalyticsModule_GetAssistAnalyticsFactory implements Provider<AssistAnalytics> {
  private final Provider<Context> contextProvider;

  public AnalyticsModule_GetAssistAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AssistAnalytics get() {
    return getAssistAnalytics(contextProvider.get());
  }

  public static AnalyticsModule_GetAssistAnalyticsFactory create(
      Provider<Context> contextProvider) {
    return new AnalyticsModule_GetAssistAnalyticsFactory(contextProvider);
  }

  public static AssistAnalytics getAssistAnalytics(Context context) {
    // checkNotNullFromProvides throws when the module returns null, so callers never get a null
    // AssistAnalytics and the failure shows up here.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.getAssistAnalytics(context));
  }
}
