/*
 * Declares a final class with no fields, methods or behaviour.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.viewModel;

public final class UpgradeSuggestionPlaceholder {
}
