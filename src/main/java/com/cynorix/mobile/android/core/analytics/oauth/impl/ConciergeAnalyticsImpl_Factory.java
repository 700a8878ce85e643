/*
 * Builds ConciergeAnalyticsImpl instances on demand from three providers: a Context, a
 * TrackingConfig and an OmnitureTracker. The constructor only stores the providers. get() takes
 * one value from each provider and passes them to newInstance, which calls the
 * ConciergeAnalyticsImpl constructor. create() is a static shortcut that wraps three providers in
 * a new factory.
 */
package com.cynorix.mobile.android.core.analytics.oauth.impl;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig;

import inject.Provider;

public final class ConciergeAnalyticsImpl_Factory implements Provider<ConciergeAnalyticsImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<TrackingConfig> appAnalyticsProvider;

  private final Provider<OmnitureTracker> trackerUtilsProvider;

  public ConciergeAnalyticsImpl_Factory(Provider<Context> contextProvider,
      Provider<TrackingConfig> appAnalyticsProvider,
      Provider<OmnitureTracker> trackerUtilsProvider) {
    this.contextProvider = contextProvider;
    this.appAnalyticsProvider = appAnalyticsProvider;
    this.trackerUtilsProvider = trackerUtilsProvider;
  }

  @Override
  public ConciergeAnalyticsImpl get() {
    // The providers are asked again on every call. Whether instances share a tracker or config
    // therefore depends on the providers passed in, not on this factory.
    return newInstance(contextProvider.get(), appAnalyticsProvider.get(), trackerUtilsProvider.get());
  }

  public static ConciergeAnalyticsImpl_Factory create(Provider<Context> contextProvider,
      Provider<TrackingConfig> appAnalyticsProvider,
      Provider<OmnitureTracker> trackerUtilsProvider) {
    return new ConciergeAnalyticsImpl_Factory(contextProvider, appAnalyticsProvider, trackerUtilsProvider);
  }

  public static ConciergeAnalyticsImpl newInstance(Context context, TrackingConfig appAnalytics,
      OmnitureTracker trackerUtils) {
    return new ConciergeAnalyticsImpl(context, appAnalytics, trackerUtils);
  }
}
