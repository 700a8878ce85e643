package com.cynorix.mobile.android.baggage;

/**
 * The component returned by generatedComponent() is cast to this to fill BaggageTrackingActivity's
 * fields (BaggageSearchActivity's too).
 */
public interface BaggageTrackingActivityInjector {
  void injectBaggageTrackingActivity(BaggageTrackingActivity activity);
}
