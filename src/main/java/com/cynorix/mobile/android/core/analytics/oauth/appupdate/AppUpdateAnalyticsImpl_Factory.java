/*
 * Builds AppUpdateAnalyticsImpl from three injected providers. create only stores the providers;
 * each get call pulls a context, a tracking config and a tracker and passes them, in that order,
 * to newInstance, which constructs the object.
 */
package com.cynorix.mobile.android.core.analytics.oauth.appupdate;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig;
import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker;

import inject.Provider;

public final class AppUpdateAnalyticsImpl_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<TrackingConfig> appAnalyticsProvider;

  private final Provider<OmnitureTracker> trackerUtilsProvider;

  public AppUpdateAnalyticsImpl_Factory(Provider<Context> contextProvider,
      Provider<TrackingConfig> appAnalyticsProvider,
      Provider<OmnitureTracker> trackerUtilsProvider) {
    this.contextProvider = contextProvider;
    this.appAnalyticsProvider = appAnalyticsProvider;
    this.trackerUtilsProvider = trackerUtilsProvider;
  }

  @Override
  public AppUpdateAnalyticsImpl get() {
    // Nothing is cached, so each get call resolves all three providers again and returns a
    // distinct instance.
    return newInstance(contextProvider.get(), appAnalyticsProvider.get(), trackerUtilsProvider.get());
  }

  public static AppUpdateAnalyticsImpl_Factory create(Provider<Context> contextProvider,
      Provider<TrackingConfig> appAnalyticsProvider,
      Provider<OmnitureTracker> trackerUtilsProvider) {
    return new AppUpdateAnalyticsImpl_Factory(contextProvider, appAnalyticsProvider, trackerUtilsProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build the object without going through
   * providers.
   */
  public static AppUpdateAnalyticsImpl newInstance(Context context, TrackingConfig appAnalytics,
      OmnitureTracker trackerUtils) {
    return new AppUpdateAnalyticsImpl(context, appAnalytics, trackerUtils);
  }
}
