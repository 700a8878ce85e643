package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import android.content.Intent
import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.flightbooking.v6.models.BaseLink
import com.cynorix.mobile.android.booking.flightbooking.v6.models.FlightSearchResultsEvent
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.TravelPolicyRepository
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.ShopUpsellResponse
import com.cynorix.mobile.android.core.domain.travelpolicy.request.CorporateTravelPolicyModel
import kotlinx.coroutines.launch
import toggles.FeatureFlagChecker

class FlightSearchResultsViewModel(
    private val togglesManager: FeatureFlagChecker,
    private val travelPolicyRepository: TravelPolicyRepository,
    private val _event: SingleEvent<FlightSearchResultsEvent>
) : ViewModel() {

    /**
     * These values are matched against a fare link's linkRelation to pick the next request.
     */
    companion object {
        private const val SEARCH = "search"
        private const val UPSELL = "upsell"
        private const val UPSELL_REQUEST = "upsellRequest"
        private const val NEXT_SLICE = "nextSlice"
        private const val ITINERARY = "itinerary"
    }

    /**
     * This function calls the corporate travel policy endpoint directly. Upon completion emits an event
     * to navigate to the travel policy details, or a network error event.
     * @param corporateTravelPolicyModel Model passed to endpoint for travel policy response.
     * @param transactionId transaction id of the search.
     */
    private fun makeTravelPolicyCall(corporateTravelPolicyModel: CorporateTravelPolicyModel, transactionId: String) {
        viewModelScope.launch {
            updateLoadingIndicator(true)
            val (travelPolicyResponse, networkError) = travelPolicyRepository.makeTravelPolicyRequest(
                corporateTravelPolicyModel, transactionId
            )
            // The indicator is cleared before branching, so it goes off on success and on error
            // alike.
            updateLoadingIndicator(false)
            // A response wins over an error. If both are null, no event is emitted.
            travelPolicyResponse?.let {
                _event.setValue(FlightSearchResultsEvent.NavigateToTravelPolicyDetails(it))
            } ?: networkError?.let {
                _event.value = FlightSearchResultsEvent.DisplayNetworkError(NetworkError())
            }
        }
    }

    /**
     * This method [parses][Intent] the flight search details result extra of a [Bundle].
     * When a parsed [Intent] is obtained the results are sent to [handleIntentResult] for further actions.
     *
     * @param resultBundle Could be an instance of [Bundle] or null.
     */
    fun setFlightDetailsResultData(resultBundle: Bundle?) {
        // A null bundle or a missing extra yields null, and nothing is handled.
        val resultIntent =
            resultBundle?.let {
                // BundleCompat gives the typed lookup on every API level.
                BundleCompat.getParcelable(it, "FLIGHT_SEARCH_DETAILS_RESULT_BUNDLE", Intent::class.java)
            }
        resultIntent?.let {
            handleIntentResult(it)
        }
    }

    /**
     * @param baseLink Link associated with the flight under interaction
     * @param isBasicEconomy flight context of basic economy.
     * @param brandId name of the brand user selected.
     *
     * This method starts different requests based on the link relation.
     */
    private fun onFlightSelected(
        baseLink: BaseLink,
        shopUpsellResponse: ArrayList<ShopUpsellResponse>,
        isBasicEconomy: Boolean,
        brandId: String
    ) {
        // Only acknowledge and fare links act. Any other BaseLink is ignored.
        if (baseLink is BaseLink.AcknowledgeLink) {
            fetchAcknowledgeModel(baseLink.link)
        } else if (baseLink is BaseLink.FareLink) {
            baseLink.link.let { link ->
                when (link.linkRelation) {
                    ITINERARY -> {
                        // In the shop flow, itinerary goes through the upsell path. Otherwise the
                        // trip is selected straight away, with an empty payload when none is
                        // given.
                        if (isFromShopFlow()) {
                            shopUpsellFlowForRoundAndMultiCity(shopUpsellResponse, brandId, isBasicEconomy, link)
                        } else {
                            makeTripSelectRequest(link.hypertextReference, link.payload ?: "")
                        }
                    }
                    NEXT_SLICE -> {
                        // The native shop flow loads the next slice's results. Every other flow
                        // takes the upsell path.
                        if (isFromNativeShopFlow())
                            fetchSearchResponseFromDeeplink(link)
                        else
                            shopUpsellFlowForRoundAndMultiCity(shopUpsellResponse, brandId, isBasicEconomy, link)
                    }
                    UPSELL -> fetchUpsellSuggestion(link)
                    // With "upsell_modal" off, upsellRequest acts like a plain itinerary
                    // selection.
                    UPSELL_REQUEST -> if (togglesManager.isFeatureEnabled("upsell_modal")) fetchUpsellSuggestion(link) else makeTripSelectRequest(link.hypertextReference, link.payload ?: "")
                    SEARCH -> fetchSearchResponseFromDeeplink(link)
                    else -> {
                        // No action for other link relations.
                    }
                }
            }
        }
    }
}
