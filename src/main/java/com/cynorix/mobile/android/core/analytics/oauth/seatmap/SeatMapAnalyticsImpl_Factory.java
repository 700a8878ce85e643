/*
 * Creates SeatMapAnalyticsImpl objects from providers of a Context, a TrackingConfig and an
 * OmnitureTracker. get() resolves all three providers and delegates to the static newInstance,
 * which invokes the SeatMapAnalyticsImpl constructor. create() is the static entry point that
 * wires three providers into a factory.
 */
package com.cynorix.mobile.android.core.analytics.oauth.seatmap;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig;

import inject.Provider;

public final class SeatMapAnalyticsImpl_Factory implements Provider<SeatMapAnalyticsImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<TrackingConfig> appAnalyticsProvider;

  private final Provider<OmnitureTracker> trackerUtilsProvider;

  public SeatMapAnalyticsImpl_Factory(Provider<Context> contextProvider,
      Provider<TrackingConfig> appAnalyticsProvider,
      Provider<OmnitureTracker> trackerUtilsProvider) {
    this.contextProvider = contextProvider;
    this.appAnalyticsProvider = appAnalyticsProvider;
    this.trackerUtilsProvider = trackerUtilsProvider;
  }

  @Override
  public SeatMapAnalyticsImpl get() {
    return newInstance(contextProvider.get(), appAnalyticsProvider.get(), trackerUtilsProvider.get());
  }

  public static SeatMapAnalyticsImpl_Factory create(Provider<Context> contextProvider,
      Provider<TrackingConfig> appAnalyticsProvider,
      Provider<OmnitureTracker> trackerUtilsProvider) {
    return new SeatMapAnalyticsImpl_Factory(contextProvider, appAnalyticsProvider, trackerUtilsProvider);
  }

  /**
   * Static, so code that already holds the three values can build a SeatMapAnalyticsImpl without
   * any providers.
   */
  public static SeatMapAnalyticsImpl newInstance(Context context, TrackingConfig appAnalytics,
      OmnitureTracker trackerUtils) {
    return new SeatMapAnalyticsImpl(context, appAnalytics, trackerUtils);
  }
}
