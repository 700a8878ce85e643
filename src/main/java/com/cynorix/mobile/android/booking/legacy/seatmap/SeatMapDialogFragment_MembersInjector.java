package com.cynorix.mobile.android.booking.legacy.seatmap;

import com.cynorix.mobile.android.core.analytics.oauth.seatmap.SeatMapAnalytics;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

/**
 * Writes the screen's injected fields; the application component calls it when it injects the
 * screen.
 */
public final class SeatMapDialogFragment_MembersInjector implements MembersInjector<SeatMapDialogFragment> {

  public static void injectSessionManager(SeatMapDialogFragment instance, UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectSeatMapAnalytics(SeatMapDialogFragment instance, SeatMapAnalytics seatMapAnalytics) {
    instance.seatMapAnalytics = seatMapAnalytics;
  }
}
