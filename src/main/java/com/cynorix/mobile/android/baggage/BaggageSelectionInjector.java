/*
 * Component contract whose inject fills a BaggageSelectionActivity; BaseBaggageSelectionActivity
 * calls it once.
 */
package com.cynorix.mobile.android.baggage;

public interface BaggageSelectionInjector {
  void inject(BaggageSelectionActivity activity);
}
