/*
 * Dagger members injector for SplashScreenActivity: injectMembers asks each of three providers for
 * an instance, in the order session manager, itinerary manager, biometric, and stores each through
 * a static setter. Whether get returns a shared or a new object is decided by the providers'
 * bindings, not here.
 */
package com.cynorix.mobile.android;

import com.cynorix.mobile.android.core.commons.biometric.Biometric;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenActivityInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<UserSessionManager> sessionManagerProvider;

  private final Provider<ItineraryManager> itineraryManagerProvider;

  private final Provider<Biometric> biometricProvider;

  public SplashScreenActivityInjector(Provider<UserSessionManager> sessionManagerProvider,
      Provider<ItineraryManager> itineraryManagerProvider, Provider<Biometric> biometricProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.itineraryManagerProvider = itineraryManagerProvider;
    this.biometricProvider = biometricProvider;
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
    injectItineraryManager(instance, itineraryManagerProvider.get());
    injectBiometric(instance, biometricProvider.get());
  }

  /**
   * The static setters only assign fields and can be called without an injector instance; they
   * accept any value, null included.
   */
  public static void injectSessionManager(SplashScreenActivity instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectItineraryManager(SplashScreenActivity instance,
      ItineraryManager itineraryManager) {
    instance.itineraryManager = itineraryManager;
  }

  public static void injectBiometric(SplashScreenActivity instance, Biometric biometric) {
    instance.biometric = biometric;
  }
}
