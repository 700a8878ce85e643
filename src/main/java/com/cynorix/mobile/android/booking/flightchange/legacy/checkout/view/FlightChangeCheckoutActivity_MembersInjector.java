/*
 * Fills a FlightChangeCheckoutActivity's injected fields from four providers that it holds from
 * construction. At injection time, injectMembers asks each provider for a value. It passes the
 * interceptor set, the feature flag checker and the toggle manager to BaseActivityInjector, which
 * sets the inherited BaseActivity members. It then writes the session manager straight into the
 * activity's own field.
 */
package com.cynorix.mobile.android.booking.flightchange.legacy.checkout.view;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivityInjector;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import dagger.MembersInjector;

import java.util.Set;

import okhttp3.Interceptor;

import toggles.FeatureFlagChecker;

import javax.inject.Provider;

public final class FlightChangeCheckoutActivity_MembersInjector implements MembersInjector<FlightChangeCheckoutActivity> {
  private final Provider<Set<Interceptor>> appInterceptorsProvider;

  private final Provider<FeatureFlagChecker> togglesManagerProvider;

  private final Provider<ToggleManager> environmentsManagerProvider;

  private final Provider<UserSessionManager> sessionManagerProvider;

  public FlightChangeCheckoutActivity_MembersInjector(
      Provider<Set<Interceptor>> appInterceptorsProvider, Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<ToggleManager> environmentsManagerProvider,
      Provider<UserSessionManager> sessionManagerProvider) {
    this.appInterceptorsProvider = appInterceptorsProvider;
    this.togglesManagerProvider = togglesManagerProvider;
    this.environmentsManagerProvider = environmentsManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Returns a new injector for the given providers; nothing is fetched from them until
   * injectMembers runs.
   */
  public static MembersInjector<FlightChangeCheckoutActivity> create(
      Provider<Set<Interceptor>> appInterceptorsProvider, Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<ToggleManager> environmentsManagerProvider,
      Provider<UserSessionManager> sessionManagerProvider) {
    return new FlightChangeCheckoutActivity_MembersInjector(appInterceptorsProvider, togglesManagerProvider, environmentsManagerProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(FlightChangeCheckoutActivity instance) {
    // Each get() runs on every injection, so whether a fresh object or a shared one arrives
    // depends on how that provider is scoped.
    BaseActivityInjector.injectAppInterceptors(instance, appInterceptorsProvider.get());
    BaseActivityInjector.injectTogglesManager(instance, togglesManagerProvider.get());
    BaseActivityInjector.injectEnvironmentsManager(instance, environmentsManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * Assigns the field directly, so sessionManager on the activity must stay non-private and
   * visible within this package.
   */
  public static void injectSessionManager(FlightChangeCheckoutActivity instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
