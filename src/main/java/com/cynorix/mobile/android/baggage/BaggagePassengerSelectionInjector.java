package com.cynorix.mobile.android.baggage;

/**
 * Member-injection entry point for BaggagePassengerSelectionFragment, called through the generated component.
 */
public interface BaggagePassengerSelectionInjector {
  void injectBaggagePassengerSelectionFragment(BaggagePassengerSelectionFragment fragment);
}
