package com.cynorix.mobile.android.core.analytics.oauth.di;

import android.content.Context;

import com.cynorix.mobile.android.core.analytics.oauth.LoginAnalytics;

import dagger.internal.Preconditions;

import wn.a_2;

/**
 * Each get() asks the module afresh with the current context; nothing is cached.
 */
public final class AnalyticsModule_GetLoginAnalyticsFactory implements a_2 {
  private final a_2<Context> contextProvider;

  public AnalyticsModule_GetLoginAnalyticsFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginAnalytics get() {
    return getLoginAnalytics(contextProvider.get());
  }

  public static AnalyticsModule_GetLoginAnalyticsFactory create(
      a_2<Context> contextProvider) {
    return new AnalyticsModule_GetLoginAnalyticsFactory(contextProvider);
  }

  public static LoginAnalytics getLoginAnalytics(Context context) {
    // AnalyticsModule.INSTANCE is the single module object behind every call.
    return Preconditions.e(AnalyticsModule.INSTANCE.getLoginAnalytics(context));
  }
}
