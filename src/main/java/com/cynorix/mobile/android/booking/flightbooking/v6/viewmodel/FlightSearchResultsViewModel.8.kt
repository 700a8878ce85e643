package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.booking.tracking.SearchResultsOmniture
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.FlightItinerary
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingItinerary
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import toggles.FeatureFlagChecker

class FlightSearchResultsViewModel(
    private val togglesManager: FeatureFlagChecker,
    private val searchResultsOmniture: SearchResultsOmniture,
    private val eosShopRequest: ShopRequest?,
    private val sfafShopRequest: ShopRequest?
) : ViewModel() {
    private val _flightSearchResultsViewState = MutableStateFlow(FlightSearchResultsViewState())
    private var shopRequest: ShopRequest? = null
    private var shopRequestType: BookingFlow = BookingFlow.SHOP
    /**
     * Starts at 0, so a swipe reported at position 0 before any other position is not tracked.
     */
    private var carouselSwipePosition = 0

    @VisibleForTesting
    fun setShopRequestType(shopRequestType: BookingFlow) {
        // This flow decides which itinerary list updateResponse merges and which request
        // trackFlightShopDetails reports.
        this.shopRequestType = shopRequestType
    }

    fun shouldDisplayGoodBetterBestList(): Boolean {
        return togglesManager.isFeatureEnabled("shop_merch_2")
    }

    /**
     * This is false when no response is loaded yet.
     */
    fun shouldDisplaySortToggleFilter() =
        _flightSearchResultsViewState.value.flightSearchResultsResponse?.shouldShowShopTypeMenu() == true ||
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.shouldShowShopTypeMenuShopping() == true

    fun trackAcceptRestrictionError() {
        searchResultsOmniture.trackAcceptRestrictionError()
    }

    fun trackCarouselSwipe(position: Int) {
        // Only a change of position is tracked, so repeated callbacks for the same card send one
        // event. For example, positions 1, 1, 2 track 1 and 2.
        if (carouselSwipePosition != position) {
            carouselSwipePosition = position
            // The response's shop type takes precedence. The request's price type is used only
            // when the response or its shop type is absent.
            searchResultsOmniture.trackCarouselPosition(
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
                    ?: shopRequest?.priceType,
                shopRequest?.tripType,
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex ?: 0,
                position
            )
        }
    }

    fun trackDrawerClick(searchResult:FlightDisplayCardModel){
        searchResultsOmniture.trackShoppingDrawerClick(
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
                ?: shopRequest?.priceType,
            shopRequest?.tripType,
            searchResult.selectedBrand?:"",
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex?:0
        )
    }

    fun trackDrawerClosed(){
        searchResultsOmniture.trackDrawerClosed(
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
                ?: shopRequest?.priceType,
            shopRequest?.tripType,
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex?:0
        )

    }
    fun trackDrawerFareSelected(fareBrand:String){
        searchResultsOmniture.trackDrawerFaresSelected(
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
                ?: shopRequest?.priceType,
            shopRequest?.tripType,
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex?:0,
            shopRequest?.priceType?:"",
            fareBrand
        )
    }
    fun trackDrawerPresented(brandFare:String){
        searchResultsOmniture.trackDrawerFaresPresented(
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
                ?: shopRequest?.priceType,
            shopRequest?.tripType,
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex?:0,
            shopRequest?.priceType?:"",
            brandFare
        )
    }


    /**
     * The parameter shadows the property of the same name, so events go to the instance passed in.
     */
    fun trackFlightShopDetails(searchResultsOmniture: SearchResultsOmniture) {
        when (shopRequestType) {
            // The SHOP flow reports sfafShopRequest and NATIVE_SHOP reports eosShopRequest. Other
            // flows, or a missing response, track nothing.
            BookingFlow.SHOP -> {
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.let {
                    searchResultsOmniture.trackFlightShopDetails(
                        it, sfafShopRequest, false,
                        togglesManager.isFeatureEnabled("shop_merch_2")
                    )
                }
            }

            BookingFlow.NATIVE_SHOP -> {
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.let {
                    searchResultsOmniture.trackFlightDetails(
                        it,
                        eosShopRequest,
                        false,
                        togglesManager.isFeatureEnabled("shop_merch_2")
                    )
                }
            }

            else -> {
            }
        }
    }

    fun trackUpgradeCertificateInfoLink() {
        searchResultsOmniture.trackUpgradeCertificateInfoLink(
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
                ?: shopRequest?.priceType,
            shopRequest?.tripType,
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex ?: 0
        )
    }

    fun trackViewAllRestrictionsOrFeatures(shouldTrackViewAllRestrictions:Boolean, selectedFareType: String ) {
        if(shouldTrackViewAllRestrictions){
            searchResultsOmniture.trackViewAllRestrictions(
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
                    ?: shopRequest?.priceType,
                shopRequest?.tripType,
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex ?: 0,
                selectedFareType
            )
        } else {
            searchResultsOmniture.trackViewAllFeatures(
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
                    ?: shopRequest?.priceType,
                shopRequest?.tripType,
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex ?: 0,
                selectedFareType
            )
        }
    }

    // Appends the next page of itineraries to the current response.
    @VisibleForTesting
    fun updateNativeResponse(
        moreResultResponse: FlightSearchResultsResponse,
        response: FlightSearchResultsResponse?
    ): FlightSearchResultsResponse? {
        // Old items come first and the new page is appended after them. A missing list on either
        // side counts as empty.
        val firstList = (response?.nativeSearchResultsResponse?.itineraries) ?: emptyList()
        val secondList = moreResultResponse.nativeSearchResultsResponse?.itineraries ?: emptyList()
        val mergedList = ArrayList<FlightItinerary?>()
        mergedList.addAll(firstList)
        mergedList.addAll(secondList)

        // This mutates and returns the same response object. With a null response the merged list
        // is dropped and null is returned.
        response?.let {
            it.seeMoreResults = moreResultResponse.seeMoreResults
            it.scrollToBottom = true
            // This is the index of the last item before the new page, used with scrollToBottom.
            // For example, 10 old plus 5 new gives 15 items and lastIndexItem 9. With no old items
            // it is -1.
            it.lastIndexItem = firstList.lastIndex
            it.nativeSearchResultsResponse?.itineraries = mergedList
        }

        return response
    }

    @VisibleForTesting
    fun updateResponse(
        moreResultResponse: FlightSearchResultsResponse,
        response: FlightSearchResultsResponse?
    ): FlightSearchResultsResponse? {
        // Native shop results live in nativeSearchResultsResponse, so they are merged there
        // instead.
        if (shopRequestType == BookingFlow.NATIVE_SHOP) {
            return updateNativeResponse(moreResultResponse, response)
        }
        val firstList =
            (response?.flightSearchShopResultsResponse?.itineraries) ?: emptyList()
        val secondList =
            moreResultResponse.flightSearchShopResultsResponse?.itineraries ?: emptyList()
        val mergedList = ArrayList<ShoppingItinerary?>()
        mergedList.addAll(firstList)
        mergedList.addAll(secondList)

        response?.let { flightSearchResultsResponse ->
            flightSearchResultsResponse.seeMoreResults = moreResultResponse.seeMoreResults
            flightSearchResultsResponse.scrollToBottom = true
            flightSearchResultsResponse.lastIndexItem = firstList.lastIndex
            // If the response has no flightSearchShopResultsResponse, the merged list is
            // discarded, while the paging flags above are still updated.
            flightSearchResultsResponse.flightSearchShopResultsResponse?.let {
                it.itineraries = mergedList
                // Keeps the existing partner logos unless the new page brings a non-empty list.
                it.partnerLogos = moreResultResponse.partnerLogos?.takeIf { listSrc -> listSrc.isNotEmpty() } ?: it.partnerLogos
            }
        }

        return response
    }

    fun updateSelectedBrandType(selectedFareType: FlightSearchResultsBrand?){
        // update applies the change atomically to the current state value.
        _flightSearchResultsViewState.update {
                currentState ->
            currentState.copy(selectedBrand = selectedFareType)

        }
    }

    fun updateShopResponseWhenClickBackButtonFromViewDetails(selectedDisplayFare:String){
        // This falls back to the first available brand when the id matches none. The selected
        // brand becomes null when availableBrands is empty.
        _flightSearchResultsViewState.update { currentState ->
            val selectedBrand = currentState.availableBrands.find { it.id == selectedDisplayFare }
                ?: currentState.availableBrands.firstOrNull()
            currentState.copy(selectedBrand = selectedBrand)
        }
    }
}
