/*
 * Fills a FlightBookingFragment's fields from three providers: a feature-flag checker, a set of
 * OkHttp interceptors and a user session manager. injectMembers resolves each provider at call
 * time. It passes the first two to BaseViewInjector helpers for the base view's fields, then
 * assigns the session manager directly. create is a static shortcut that builds the injector from
 * the same three providers.
 */
package com.cynorix.mobile.android.booking.flightbooking;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseViewInjector;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import java.util.Set;

import okhttp3.Interceptor;

import dagger.MembersInjector;

import toggles.FeatureFlagChecker;

import providers.Provider;

public final class FlightBookingFragment_MembersInjector implements MembersInjector<FlightBookingFragment> {
  private final Provider<FeatureFlagChecker> togglesManagerProvider;

  private final Provider<Set<Interceptor>> appInterceptorsProvider;

  private final Provider<UserSessionManager> sessionManagerProvider;

  public FlightBookingFragment_MembersInjector(Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<Set<Interceptor>> appInterceptorsProvider,
      Provider<UserSessionManager> sessionManagerProvider) {
    this.togglesManagerProvider = togglesManagerProvider;
    this.appInterceptorsProvider = appInterceptorsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<FlightBookingFragment> create(
      Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<Set<Interceptor>> appInterceptorsProvider,
      Provider<UserSessionManager> sessionManagerProvider) {
    return new FlightBookingFragment_MembersInjector(togglesManagerProvider, appInterceptorsProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(FlightBookingFragment instance) {
    // Base-class fields are set before the fragment's own field; each get() runs here rather than
    // in the constructor, so provider scopes decide whether instances are shared.
    BaseViewInjector.injectTogglesManager(instance, togglesManagerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, appInterceptorsProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectSessionManager(FlightBookingFragment instance,
      UserSessionManager sessionManager) {
    // Assigns the field directly, so sessionManager must stay non-private and visible from this
    // package.
    instance.sessionManager = sessionManager;
  }
}
