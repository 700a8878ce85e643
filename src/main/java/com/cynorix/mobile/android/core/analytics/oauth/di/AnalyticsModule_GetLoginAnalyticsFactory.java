/*
 * Supplies LoginAnalytics by resolving a Context on each get and delegating to the AnalyticsModule
 * singleton, with the result checked for null before it is returned.
 */
package com.cynorix.mobile.android.core.analytics.oauth.di;

import android.content.Context;

import com.cynorix.mobile.android.core.analytics.oauth.LoginAnalytics;

import dagger.internal.Preconditions;

import inject.Provider;

public final class AnalyticsModule_GetLoginAnalyticsFactory implements Provider {
  private final Provider<Context> contextProvider;

  public AnalyticsModule_GetLoginAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LoginAnalytics get() {
    return getLoginAnalytics(contextProvider.get());
  }

  public static AnalyticsModule_GetLoginAnalyticsFactory create(
      Provider<Context> contextProvider) {
    return new AnalyticsModule_GetLoginAnalyticsFactory(contextProvider);
  }

  public static LoginAnalytics getLoginAnalytics(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.getLoginAnalytics(context));
  }
}
