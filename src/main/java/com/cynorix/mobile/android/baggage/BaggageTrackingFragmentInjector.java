/*
 * Injection contract that fills the dependencies of a BaggageTrackingFragment.
 */
package com.cynorix.mobile.android.baggage;

public interface BaggageTrackingFragmentInjector {
  void inject(BaggageTrackingFragment fragment);
}
