/*
 * Injection contract that fills the members of a BaggageTrackerFragment.
 */
package com.cynorix.mobile.android.baggage;

public interface BaggageTrackerFragmentInjector {
  void injectBaggageTrackerFragmentMembers(BaggageTrackerFragment fragment);
}
