/*
 * Dagger members injector for FlightSearchActivity. It holds one provider per dependency, and on
 * injectMembers it takes a value from each provider and assigns it. The first three values go into
 * base-activity fields through the BaseActivityInjector helpers. The session manager goes straight
 * into the activity's package-private field.
 */
package com.cynorix.mobile.android.booking;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivityInjector;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import java.util.Set;

import okhttp3.Interceptor;

import dagger.MembersInjector;

import toggles.FeatureFlagChecker;

import injection.Provider;

public final class FlightSearchActivity_MembersInjector implements MembersInjector<FlightSearchActivity> {
  private final Provider<Set<Interceptor>> appInterceptorsProvider;

  private final Provider<FeatureFlagChecker> togglesManagerProvider;

  private final Provider<ToggleManager> environmentsManagerProvider;

  private final Provider<UserSessionManager> sessionManagerProvider;

  public FlightSearchActivity_MembersInjector(Provider<Set<Interceptor>> appInterceptorsProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<ToggleManager> environmentsManagerProvider,
      Provider<UserSessionManager> sessionManagerProvider) {
    this.appInterceptorsProvider = appInterceptorsProvider;
    this.togglesManagerProvider = togglesManagerProvider;
    this.environmentsManagerProvider = environmentsManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Static factory that does the same as the constructor and wraps the four providers.
   */
  public static MembersInjector<FlightSearchActivity> create(
      Provider<Set<Interceptor>> appInterceptorsProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<ToggleManager> environmentsManagerProvider,
      Provider<UserSessionManager> sessionManagerProvider) {
    return new FlightSearchActivity_MembersInjector(appInterceptorsProvider, togglesManagerProvider, environmentsManagerProvider, sessionManagerProvider);
  }

  /**
   * Static and public, so the session manager can be assigned without an injector instance. It
   * writes the field directly.
   */
  public static void injectSessionManager(FlightSearchActivity instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  @Override
  public void injectMembers(FlightSearchActivity instance) {
    // Base-activity dependencies are set first and the subclass's own field last. All four are set
    // before injectMembers returns.
    BaseActivityInjector.injectAppInterceptors(instance, appInterceptorsProvider.get());
    BaseActivityInjector.injectTogglesManager(instance, togglesManagerProvider.get());
    BaseActivityInjector.injectEnvironmentsManager(instance, environmentsManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }
}
