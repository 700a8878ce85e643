package com.cynorix.mobile.android.booking.upgradeSuggestion.view;

/**
 * One method that fills the dependencies of an existing UpsellSuggestionFragment.
 */
public interface UpsellSuggestionFragment_GeneratedInjector {
  void injectUpsellSuggestionFragment(UpsellSuggestionFragment upsellSuggestionFragment);
}
