/*
 * Supplies UpsellSuggestionViewModel built from the reshop flag, repository and feature toggles.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.latest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.UpsellRepository
import toggles.FeatureFlagChecker

class UpsellSuggestionViewModelFactory(
    private val isReshop: Boolean,
    private val repository: UpsellRepository,
    private val togglesManager: FeatureFlagChecker
) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and the cast to T is unchecked, so callers must request
     * UpsellSuggestionViewModel.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        UpsellSuggestionViewModel(isReshop, repository, togglesManager) as T
}
