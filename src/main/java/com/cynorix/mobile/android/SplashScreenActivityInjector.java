package com.cynorix.mobile.android;

import com.cynorix.mobile.android.core.commons.biometric.Biometric;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import om.b_2;

public final class SplashScreenActivityInjector implements b_2<SplashScreenActivity> {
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
