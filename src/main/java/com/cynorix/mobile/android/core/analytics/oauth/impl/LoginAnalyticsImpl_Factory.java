/*
 * Supplies LoginAnalyticsImpl objects by reading a Context, a TrackingConfig and an
 * OmnitureTracker from the stored providers each time get() runs. newInstance does the actual
 * construction and can be called directly when the three values are already at hand. create()
 * builds the factory from the same three providers.
 */
package com.cynorix.mobile.android.core.analytics.oauth.impl;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig;

import inject.Provider;

public final class LoginAnalyticsImpl_Factory implements Provider<LoginAnalyticsImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<TrackingConfig> appAnalyticsProvider;

  private final Provider<OmnitureTracker> trackerUtilsProvider;

  public LoginAnalyticsImpl_Factory(Provider<Context> contextProvider,
      Provider<TrackingConfig> appAnalyticsProvider,
      Provider<OmnitureTracker> trackerUtilsProvider) {
    this.contextProvider = contextProvider;
    this.appAnalyticsProvider = appAnalyticsProvider;
    this.trackerUtilsProvider = trackerUtilsProvider;
  }

  @Override
  public LoginAnalyticsImpl get() {
    // Values are read in constructor order (context, config, tracker), and that order must match
    // LoginAnalyticsImpl's parameters. Nothing is cached, so each call builds a new object.
    return newInstance(contextProvider.get(), appAnalyticsProvider.get(), trackerUtilsProvider.get());
  }

  public static LoginAnalyticsImpl_Factory create(Provider<Context> contextProvider,
      Provider<TrackingConfig> appAnalyticsProvider,
      Provider<OmnitureTracker> trackerUtilsProvider) {
    return new LoginAnalyticsImpl_Factory(contextProvider, appAnalyticsProvider, trackerUtilsProvider);
  }

  public static LoginAnalyticsImpl newInstance(Context context, TrackingConfig appAnalytics,
      OmnitureTracker trackerUtils) {
    return new LoginAnalyticsImpl(context, appAnalytics, trackerUtils);
  }
}
