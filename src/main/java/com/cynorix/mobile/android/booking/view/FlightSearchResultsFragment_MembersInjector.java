/*
 * Fills a FlightSearchResultsFragment's dependencies from three providers held since construction.
 * injectMembers fetches a feature-flag checker and an interceptor set and passes them to
 * BaseViewInjector for the base-view fields. It then fetches a UserSessionManager and writes it
 * through injectSessionManager. The static create and injectSessionManager let callers build the
 * injector or set the session field alone.
 */
package com.cynorix.mobile.android.booking.view;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseViewInjector;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import java.util.Set;

import okhttp3.Interceptor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FlightSearchResultsFragment_MembersInjector implements MembersInjector<FlightSearchResultsFragment> {
  private final Provider<toggles.FeatureFlagChecker> togglesManagerProvider;

  private final Provider<Set<Interceptor>> appInterceptorsProvider;

  private final Provider<UserSessionManager> sessionManagerProvider;

  public FlightSearchResultsFragment_MembersInjector(
      Provider<toggles.FeatureFlagChecker> togglesManagerProvider,
      Provider<Set<Interceptor>> appInterceptorsProvider,
      Provider<UserSessionManager> sessionManagerProvider) {
    this.togglesManagerProvider = togglesManagerProvider;
    this.appInterceptorsProvider = appInterceptorsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<FlightSearchResultsFragment> create(
      Provider<toggles.FeatureFlagChecker> togglesManagerProvider,
      Provider<Set<Interceptor>> appInterceptorsProvider,
      Provider<UserSessionManager> sessionManagerProvider) {
    return new FlightSearchResultsFragment_MembersInjector(togglesManagerProvider, appInterceptorsProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(FlightSearchResultsFragment instance) {
    // The base-view fields are set before the fragment's own session field; each value comes from
    // a fresh provider call, so nothing is cached between injections.
    BaseViewInjector.injectTogglesManager(instance, togglesManagerProvider.get());
    BaseViewInjector.injectAppInterceptors(instance, appInterceptorsProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * Writes the argument straight into the package-visible field with no check, so passing null
   * leaves the fragment without a session manager.
   */
  public static void injectSessionManager(FlightSearchResultsFragment instance,
      UserSessionManager sessionManager) {
    instance.sessionManager =sessionManager;
  }
}
