package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.booking.composables.searchresults.SearchResultsAppBarType
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.flightbooking.v6.models.FlightSearchResultsEvent
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.FlightSearchResultsRepository
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetails
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchAppBarModel
import com.cynorix.mobile.android.booking.model.custom.getFormattedDate
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import toggles.FeatureFlagChecker

class FlightSearchResultsViewModel(
    private val togglesManager: FeatureFlagChecker,
    val environmentsManager: ToggleManager,
    private val flightSearchResultsRepository: FlightSearchResultsRepository,
    private val _flightSearchResultsViewState: MutableStateFlow<FlightSearchResultsViewState> =
        MutableStateFlow(
            FlightSearchResultsViewState()
        ),
    private val _event: SingleEvent<FlightSearchResultsEvent> = SingleEvent(),
    val flightDetails: FlightDetails,
    val flightSearchResultsViewState: StateFlow<FlightSearchResultsViewState> = _flightSearchResultsViewState,
    val event: LiveData<FlightSearchResultsEvent> = _event.toLiveData(),
    val flightSearchResultsPageTitle: LiveData<String>
) : ViewModel() {

    /**
     * Only this class assigns it. Upsell reads its fare to decide basic economy.
     */
    var flightDisplayCardModel: FlightDisplayCardModel? = null
        private set

    private var shopRequest: ShopRequest? = null

    @VisibleForTesting
    fun fetchSearchResponseFromDeeplinkWithSelectedBrand(deepLink: Link) {
        viewModelScope.launch {
            updateLoadingIndicator(true)
            val result = flightSearchResultsRepository.fetchSearchResultsFromDeepLink(deepLink)
            val flightSearchResultsResponse = result.first
            if (flightSearchResultsResponse != null) {
                // The brand is chosen in this order: the current brand if it is still offered,
                // then the response's selected fare type, then the first brand. The result is null
                // only when no brands are offered.
                _flightSearchResultsViewState.update { currentState ->
                    currentState.copy(
                        flightSearchResultsResponse = flightSearchResultsResponse,
                        availableBrands = flightSearchResultsResponse.availableBrands,
                        // Keep the current brand if still offered, else the response's selected fare type, else the first brand
                        selectedFareBrand = currentState.selectedFareBrand
                            ?.takeIf { selectedBrand ->
                                flightSearchResultsResponse.availableBrands.any { availableBrand ->
                                    availableBrand.id == selectedBrand.id
                                }
                            }
                            ?: flightSearchResultsResponse.availableBrands.find { availableBrand ->
                                availableBrand.id == flightSearchResultsResponse.flightSearchShopResultsResponse
                                    ?.selectedDisplayFareType
                            }
                            ?: flightSearchResultsResponse.availableBrands.firstOrNull(),
                        passengerCount = passengerCount,
                        isLoadingState = false,
                        tripType = shopRequest?.tripType.orEmpty(),
                        companionShow = shopRequest?.companionCert ?: false
                    )
                }
            } else {
                // On a null response the state is left untouched, and only the error carried in
                // the second element is emitted.
                _event.value =
                    FlightSearchResultsEvent.DisplaySearchError(result.second)
            }
        }
    }

    @VisibleForTesting
    fun fetchUpsellSuggestion(fareDeepLink: Link) {
        updateLoadingIndicator(true)
        // Elvis binds tighter than ==, so the first leg's flag wins, then the fare-level flag, and
        // null counts as false. It is read before launching, so later changes to the card model
        // don't affect this request.
        val isBasicEconomy =
            flightDisplayCardModel?.fare?.brandByFlightLeg?.firstOrNull()?.isBasicEconomy
                ?: flightDisplayCardModel?.fare?.isBasicEconomy == true
        viewModelScope.launch {
            loadUpsellSuggestion(
                fareDeepLink = fareDeepLink,
                flightSearchResultsViewModel = this@FlightSearchResultsViewModel,
                isBasicEconomy = isBasicEconomy
            )
        }
    }

    /**
     * The first fare card with an empty unavailable reason supplies the value. If there is none,
     * or its value is null, the search result's own value is used.
     */
    fun getAlternativeDifferenceValue(
        gbbList: List<FlightFareMerchCardModel>,
        searchResult: FlightDisplayCardModel
    ): String? =
        gbbList.firstOrNull { it.unavailableFareReason.isEmpty() }?.alternativeDifferenceValue
            ?: searchResult.alternativeDifferenceValue

    /**
     * Empty when there is no response yet or it has no departure time.
     */
    fun getDepartureDate(): String = with(_flightSearchResultsViewState.value) {
        flightSearchResultsResponse?.departureDateTime?.getFormattedDate().orEmpty()
    }

    @VisibleForTesting
    fun getFilteredFares(searchResult: FlightDisplayCardModel): ShoppingFare? {
        val fares = searchResult.fares
        return fares?.find {
            it.solutionId == searchResult.solutionId
        }?.let {
            if (it.isSoldOut) {
                // When the matched fare is sold out, the fare stored right after it in the list is
                // used instead.
                fares[fares.indexOf(it) + 1]
            } else {
                it
            }
        }
    }

    fun getFlightDetailsFare(searchResult: FlightDisplayCardModel): ShoppingFare? {
        val fare = searchResult.fares?.find {
            it.solutionId == searchResult.solutionId
        }
        // A sold-out fare falls back to the fare whose type is "primary", ignoring case. The
        // result is null if there is no primary fare or no fare matches the solution id.
        return if (fare != null && fare.isSoldOut) {
            searchResult.fares?.find { it.fareType.equals("primary", ignoreCase = true) }
        } else {
            fare
        }
    }

    fun getFlightDisplayModelForSelectedAvailableBrand(context: Context): List<FlightDisplayCardModel> {
        // With "ng_search" on, the cards are keyed by the brand's indexValue; otherwise they are
        // keyed by its id. A missing response, no selected brand or no entry for it all give an
        // empty list.
        return if (togglesManager.isFeatureEnabled("ng_search")) {
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.getNGFlightDisplayCardModel(
                context
            )?.get(
                _flightSearchResultsViewState.value.selectedFareBrand?.indexValue
            )
        } else {
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.getSearchResults(context)
                ?.get(_flightSearchResultsViewState.value.selectedFareBrand?.id)
        } ?: emptyList()
    }

    fun getFlightSearchAppBarDetails(viewPolicyButtonClick: (() -> Unit)?): SearchResultsAppBarType.Complete {
        return SearchResultsAppBarType.Complete(
            flightSearchAppBarModel = FlightSearchAppBarModel(
                getDepartureDate(),
                _flightSearchResultsViewState.value.passengerCount.toString(),
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.currentSliceProgress
                    ?: "",
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.isBusinessBooking
                    ?: false,
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.corporateAgreementInfo?.displayName
                    ?: ""
            ),
            travelPolicyClick = if (_flightSearchResultsViewState.value.flightSearchResultsResponse != null && _flightSearchResultsViewState.value.flightSearchResultsResponse?.hasTravelPolicy == true
                && _flightSearchResultsViewState.value.flightSearchResultsResponse?.shopType.equals("Revenue", ignoreCase = true)
            ) {
                viewPolicyButtonClick
            } else {
                null
            }
        )
    }

}
