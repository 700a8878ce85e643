/*
 * Builds an AssistAnalyticsImpl from three stored providers for Context, AppAnalytics and
 * TrackerUtils. The constructor and create() only keep the providers. Each get() asks all three
 * for a value, in that order, and hands them to newInstance, which calls the constructor directly.
 */
package com.cynorix.mobile.android.core.analytics.oauth.impl;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.AppAnalytics;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackerUtils;

import inject.Provider;

public final class AssistAnalyticsImpl_Factory implements Provider<AssistAnalyticsImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<AppAnalytics> appAnalyticsProvider;

  private final Provider<TrackerUtils> trackerUtilsProvider;

  public AssistAnalyticsImpl_Factory(Provider<Context> contextProvider,
      Provider<AppAnalytics> appAnalyticsProvider, Provider<TrackerUtils> trackerUtilsProvider) {
    this.contextProvider = contextProvider;
    this.appAnalyticsProvider = appAnalyticsProvider;
    this.trackerUtilsProvider = trackerUtilsProvider;
  }

  @Override
  public AssistAnalyticsImpl get() {
    // Nothing is cached here, so two get() calls return two separate AssistAnalyticsImpl objects
    // unless the caller wraps this provider.
    return newInstance(contextProvider.get(), appAnalyticsProvider.get(), trackerUtilsProvider.get());
  }

  public static AssistAnalyticsImpl_Factory create(Provider<Context> contextProvider,
      Provider<AppAnalytics> appAnalyticsProvider, Provider<TrackerUtils> trackerUtilsProvider) {
    return new AssistAnalyticsImpl_Factory(contextProvider, appAnalyticsProvider, trackerUtilsProvider);
  }

  /**
   * Lets code that already holds the three dependencies build the object without providers; there
   * is no null check because a constructor cannot return null.
   */
  public static AssistAnalyticsImpl newInstance(Context context, AppAnalytics appAnalytics,
      TrackerUtils trackerUtils) {
    return new AssistAnalyticsImpl(context, appAnalytics, trackerUtils);
  }
}
