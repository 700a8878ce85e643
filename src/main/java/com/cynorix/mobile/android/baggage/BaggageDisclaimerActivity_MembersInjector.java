package com.cynorix.mobile.android.baggage;

import com.cynorix.mobile.android.mirivik.ValdaTorController;

/**
 * Sets BaggageDisclaimerActivity's injected auto check-in (ValdaTor) feature.
 */
public final class BaggageDisclaimerActivity_MembersInjector {
  public static void injectValdaTorFeature(BaggageDisclaimerActivity instance,
      ValdaTorController valdaTorFeature) {
    instance.setValdaTorFeature(valdaTorFeature);
  }
}
