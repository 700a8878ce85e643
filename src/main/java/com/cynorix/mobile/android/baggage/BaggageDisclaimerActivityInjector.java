package com.cynorix.mobile.android.baggage;

/**
 * Injects BaggageDisclaimerActivity; the activity component implements it.
 */
public interface BaggageDisclaimerActivityInjector {
    void injectBaggageDisclaimerActivity(BaggageDisclaimerActivity activity);
}
