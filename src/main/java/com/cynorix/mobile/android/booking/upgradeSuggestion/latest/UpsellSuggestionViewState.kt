/*
 * Lists the states of the upsell suggestion screen. These are loading on or off, a parse failure,
 * a network error that may be null, or a result.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.latest

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.FlexFareUpsellModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.Upgrade

sealed class UpsellSuggestionViewState {
    data class Loading(val isLoading: Boolean) : UpsellSuggestionViewState()
    object ParsingError : UpsellSuggestionViewState()
    data class Error(val error: NetworkError?) : UpsellSuggestionViewState()
    /**
     * A result carries the display model together with the upgrade it was built from.
     */
    data class Success(val viewModel: FlexFareUpsellModel, val upgrade: Upgrade) : UpsellSuggestionViewState()
}
