package com.cynorix.mobile.android.baggage.legacy;

import com.cynorix.mobile.android.baggage.BaggageDisclaimer;
import com.cynorix.mobile.android.mirivik.ValdaTorController;

/**
 * Sets BaggageDisclaimer's injected auto check-in (ValdaTor) feature.
 */
public final class BaggageDisclaimerMembersInjector {
  public static void injectValdaTorFeature(BaggageDisclaimer instance,
      ValdaTorController valdaTorFeature) {
    instance.valdaTorFeature = valdaTorFeature;
  }
}
