package com.cynorix.mobile.android.booking.upgradeSuggestion.latest;

/**
 * The component returned by generatedComponent() is cast to this to fill UpsellSuggestionActivity's fields.
 */
public interface UpsellSuggestionActivityInjector {
  void injectUpsellSuggestionActivity(UpsellSuggestionActivity activity);
}
