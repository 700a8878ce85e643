/*
 * Supplies AppUpdateAnalytics by resolving a Context on each get and delegating to the
 * AnalyticsModule singleton, with the result checked for null before it is returned.
 */
package com.cynorix.mobile.android.core.analytics.oauth.di;

import android.content.Context;

import com.cynorix.mobile.android.core.analytics.oauth.appupdate.AppUpdateAnalytics;

import dagger.internal.Preconditions;

import inject.Provider;

public final class AnalyticsModule_GetAppUpdateAnalyticsFactory implements Provider {
  private final Provider<Context> contextProvider;

  public AnalyticsModule_GetAppUpdateAnalyticsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppUpdateAnalytics get() {
    return getAppUpdateAnalytics(contextProvider.get());
  }

  public static AnalyticsModule_GetAppUpdateAnalyticsFactory create(
      Provider<Context> contextProvider) {
    return new AnalyticsModule_GetAppUpdateAnalyticsFactory(contextProvider);
  }

  public static AppUpdateAnalytics getAppUpdateAnalytics(Context context) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive null.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.getAppUpdateAnalytics(context));
  }
}
