package com.cynorix.mobile.android.asl;

import javax.inject.Provider;

import app.analytics.AnalyticsFacade;

/**
 * Sets the analytics provider; the activity resolves it when it tracks, not at injection time.
 */
public final class AirportStandbyListActivityMembersInjector {
  public static void injectAnalytics(AirportStandbyListActivity instance,
      Provider<AnalyticsFacade> analytics) {
    instance.analytics = analytics;
  }
}
