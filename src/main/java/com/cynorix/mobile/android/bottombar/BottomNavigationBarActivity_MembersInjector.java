/*
 * Static setters that each write one field of a BottomNavigationBarActivity and keep no state of
 * their own. No setter reads another field, so they can run in any order and each can be called on
 * its own.
 */
package com.cynorix.mobile.android.bottombar;

import com.cynorix.mobile.android.core.analytics.oauth.LoginAnalytics;
import com.cynorix.mobile.android.core.commons.concierge.ConciergeService;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.mirivik.MiriVikTracker;

import app.images.FeedNotificationDisplayHelper;

import toggles.FeatureFlagChecker;

public final class BottomNavigationBarActivity_MembersInjector {
  public static void injectConciergeService(BottomNavigationBarActivity instance, ConciergeService conciergeService) {
    instance.conciergeService = conciergeService;
  }

  public static void injectFeedNotificationDisplayHelper(BottomNavigationBarActivity instance,
      FeedNotificationDisplayHelper feedNotificationDisplayHelper) {
    instance.feedNotificationDisplayHelper = feedNotificationDisplayHelper;
  }

  /**
   * Like the other setters, stores the argument as given, so passing null leaves the field null.
   */
  public static void injectLoginAnalytics(BottomNavigationBarActivity instance, LoginAnalytics loginAnalytics) {
    instance.loginAnalytics = loginAnalytics;
  }

  public static void injectSessionManager(BottomNavigationBarActivity instance, UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * The miriVikOmniture field holds a MiriVikTracker. The name is kept exactly as the field
   * declares it.
   */
  public static void injectMiriVikOmniture(BottomNavigationBarActivity instance, MiriVikTracker miriVikOmniture) {
    instance.miriVikOmniture = miriVikOmniture;
  }

  /**
   * The togglesManager field takes a FeatureFlagChecker; the name is used as the field declares
   * it.
   */
  public static void injectTogglesManager(BottomNavigationBarActivity instance,
      FeatureFlagChecker togglesManager) {
    instance.togglesManager = togglesManager;
  }
}
