package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.flightMessaging.repository.AcknowledgeModalDataSource
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.flightbooking.v6.models.FlightSearchResultsEvent
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.FlightSearchResultsRepository
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.booking.tracking.SearchResultsOmniture
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.NativeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Screen state for flight search results. View state lives in a StateFlow, one-off actions go
 * through SingleEvent, and the page title is in LiveData. The defaults can be replaced with
 * injected holders.
 */
class FlightSearchResultsViewModel(
    private val flightSearchResultsRepository: FlightSearchResultsRepository,
    private val acknowledgeModalDataSource: AcknowledgeModalDataSource,
    private val searchResultsOmniture: SearchResultsOmniture,
    private val _flightSearchResultsViewState: MutableStateFlow<FlightSearchResultsViewState> = MutableStateFlow(
        FlightSearchResultsViewState()),
    private val _event: SingleEvent<FlightSearchResultsEvent> = SingleEvent(),
    private val _flightSearchResultsPageTitle: MutableLiveData<String> = MutableLiveData<String>(),
) : ViewModel() {
    /**
     * The deeplink paths read this with fallbacks: a null request gives an empty trip type, no
     * companion, and a non-native-shop brand choice.
     */
    private var shopRequest: ShopRequest? = null

    internal fun updateLoadingIndicator(isLoading: Boolean) {
        // update applies the copy atomically, so coroutines running side by side don't overwrite
        // each other's fields.
        _flightSearchResultsViewState.update { it.copy(isLoading = isLoading)
        }
    }

    /**
     * Mutates the given response in place and returns it. A null response gives null.
     */
    private fun updateNativeSearchResultResponseWithSelectedBrand(
        nativeSearchResultsResponse: NativeSearchResultsResponse?,
        selectedBrandName: String
    ) = nativeSearchResultsResponse?.apply {
        selectedBrand = selectedBrandName
    }

    fun brandSelectionActionOmnitureCall(
        isBrandSelectedBySwipe: Boolean,
        defaultSelectedBrandState: Boolean,
        selectedBrandName: String
    ) {
        // Tracks only a brand chosen by swiping, not the brand selected by default.
        if (isBrandSelectedBySwipe && !defaultSelectedBrandState) { onBrandSelectedWithSwipe(selectedBrandName) }
    }

    fun callCheckoutForShop(fareDeepLink: Link?) {
        // A "nextSlice" link loads the next slice's results. Any other link, including a null one,
        // goes to trip select, with an empty href and payload when they are missing.
        if (fareDeepLink?.linkRelation == "nextSlice")
            fetchSearchResponseFromDeeplink(fareDeepLink)
        else
            makeTripSelectRequest(href = fareDeepLink?.hypertextReference ?: "", payload = fareDeepLink?.payload ?: "")
    }

    @VisibleForTesting
    fun fetchAcknowledgeModel(link: Link) {
        viewModelScope.launch {
            updateLoadingIndicator(true)

            val result = acknowledgeModalDataSource.getAcknowledgeModalResponse(link.hypertextReference, link.payload ?: "")
            // Loading is cleared before the result is checked, so every outcome ends with the
            // indicator off.
            updateLoadingIndicator(false)

            // A success with null data emits no event. The error is cast to NetworkError, and any
            // other error type throws.
            when (result) {
                is SuccessResult2 -> result.data?.let {
                    _event.value = FlightSearchResultsEvent.AcknowledgeModelSuccess(it)
                }

                is ErrorResult -> _event.value =
                    FlightSearchResultsEvent.DisplayNetworkError((result.error as NetworkError))
            }
        }
    }

    @VisibleForTesting
    fun fetchSearchResponse(shopRequest: ShopRequest) {
        viewModelScope.launch {
            updateLoadingIndicator(true)

            val (flightSearchResultsResponse, errorResponseDetail) = flightSearchResultsRepository.fetchSearchResults(shopRequest)
            flightSearchResultsResponse?.let {
                // On success, isLoading is cleared in the same update as the new response, so
                // observers never see the data while it still shows as loading.
                _flightSearchResultsViewState.update { state ->
                    state.copy(
                        flightSearchResultsResponse = it,
                        originalBrands = it.availableBrands,
                        selectedFareBrand = getSelectedBrand(
                            shopRequest.requestType == BookingFlow.NATIVE_SHOP,
                            it
                        ),
                        passengerCount = passengerCount,
                        tripType = shopRequest.tripType,
                        isLoading = false,
                        isCompanionApplied = shopRequest.companionCert ?: false
                    )
                }
                _flightSearchResultsPageTitle.value = pageTitle
                // Only a fresh search fires the page-opened tracking event. The deeplink paths do
                // not.
                _event.value = FlightSearchResultsEvent.TrackSearchResultsPageOpened(it)
            } ?: run {
                _event.value = FlightSearchResultsEvent.DisplaySearchError(errorResponseDetail)
            }
        }
    }

    @VisibleForTesting
    fun fetchSearchResponseFromDeeplink(deepLink: Link) {
        viewModelScope.launch {
            updateLoadingIndicator(true)

            val (flightSearchResultsResponse, errorResponseDetail) = flightSearchResultsRepository.fetchSearchResultsFromDeepLink(deepLink)
            flightSearchResultsResponse?.let {
                _flightSearchResultsViewState.update { state ->
                    state.copy(
                        flightSearchResultsResponse = it,
                        originalBrands = it.availableBrands,
                        selectedFareBrand = getSelectedBrand(
                            shopRequest?.requestType == BookingFlow.NATIVE_SHOP,
                            it
                        ),
                        passengerCount = passengerCount,
                        tripType = shopRequest?.tripType ?: "",
                        isLoading = false,
                        isCompanionApplied = shopRequest?.companionCert ?: false
                    )
                }
                _flightSearchResultsPageTitle.value = pageTitle
            } ?: run {
                _event.value = FlightSearchResultsEvent.DisplaySearchError(errorResponseDetail)
            }
            // Runs after both success and failure. After a failure it reports the previous
            // response's shop type and slice index, falling back to the request's price type and
            // slice 0.
            searchResultsOmniture.trackPriceToggleClick(
                _flightSearchResultsViewState.value.flightSearchResultsResponse
                    ?.flightSearchShopResultsResponse?.shopType ?: shopRequest?.priceType,
                shopRequest?.tripType,
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex
                    ?: 0)
        }
    }

    @VisibleForTesting
    fun fetchSearchResponseFromDeeplinkSeeMore(deepLink: Link) {
        viewModelScope.launch {
            updateLoadingIndicator(true)

            val (moreResultResponse, errorResponseDetail) = flightSearchResultsRepository.fetchSearchResultsFromDeepLink(deepLink)
            moreResultResponse?.let {
                // More results are merged into the current response. originalBrands is left
                // unchanged, so the brand list from the first load stays in place.
                _flightSearchResultsViewState.update { state ->
                    state.copy(
                        flightSearchResultsResponse = updateResponse(
                            it,
                            state.flightSearchResultsResponse
                        ),
                        // Keep the current brand, else the one the response marks as selected, else the first one
                        selectedFareBrand = state.selectedFareBrand
                            ?: it.availableBrands.firstOrNull { brand ->
                                brand.id == it.flightSearchShopResultsResponse?.selectedDisplayFareType
                            } ?: it.availableBrands.firstOrNull(),
                        passengerCount = passengerCount,
                        tripType = shopRequest?.tripType ?: "",
                        isLoading = false,
                        isCompanionApplied = shopRequest?.companionCert ?: false
                    )
                }
                _flightSearchResultsPageTitle.value = pageTitle
            } ?: run {
                _event.value = FlightSearchResultsEvent.DisplaySearchError(errorResponseDetail)
            }
        }
    }

}
