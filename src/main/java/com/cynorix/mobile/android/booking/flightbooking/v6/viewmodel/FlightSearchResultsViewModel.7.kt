package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.flightbooking.v6.models.BaseLink
import com.cynorix.mobile.android.booking.flightbooking.v6.models.FlightSearchResultsEvent
import com.cynorix.mobile.android.booking.flightchange.legacy.helper.FlightChangeFlightDetailsBuilder
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.booking.tracking.SearchResultsOmniture
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.SelectionLink
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model.UpgradeCertificateDetailsModel
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare
import com.cynorix.mobile.android.core.domain.booking.response.Trip
import com.cynorix.mobile.android.core.domain.booking.seatmap.services.SeatMapLink
import com.cynorix.mobile.android.core.domain.travelpolicy.request.CorporateTravelPolicyModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import toggles.FeatureFlagChecker

/**
 * Holds flight search results state and turns card, sort, seat, policy and upsell actions into
 * tracking calls and one-off events. Screen data goes out through the state flow, and navigation
 * and timer requests go out through the event stream.
 */
@StabilityInferred(parameters = 0)
class FlightSearchResultsViewModel(
    private val togglesManager: FeatureFlagChecker,
    private val searchResultsOmniture: SearchResultsOmniture,
) : ViewModel() {
    /**
     * Set when a flight is selected or passed in from outside. openDefaultCheckout and
     * processUpsellResults read it later, and both do nothing with it while it is null.
     */
    private var flightDisplayCardModel: FlightDisplayCardModel? = null
    private var isRefreshTriggered: Boolean = false
    private var seatMapLink: SeatMapLink? = null
    private var shopRequest: ShopRequest? = null
    private val _flightSearchResultsViewState: MutableStateFlow<FlightSearchResultsViewState> =
        MutableStateFlow(FlightSearchResultsViewState())
    private val _event: SingleEvent<FlightSearchResultsEvent> = SingleEvent()
    val flightSearchResultsViewState: StateFlow<FlightSearchResultsViewState> =
        _flightSearchResultsViewState.asStateFlow()

    val event: LiveData<FlightSearchResultsEvent> = _event
    /**
     * Must be assigned before onFlightDetailsLinkClicked or onSeatsLinkClicked runs, or reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var shopRequestType: BookingFlow
    private var selectedSortOption: String? = null

    fun onFlightDetailsLinkClicked(
        trip: Trip?,
        fare: ShoppingFare?,
        seatMapLink: SeatMapLink?,
        fareLink: Link?,
        searchResult: FlightDisplayCardModel,
        itineraryId: Int,
        selectedBrandName: String,
    ) {
        // Stored before branching, so the latest seat map link is kept whatever the flow.
        this.seatMapLink = seatMapLink
        when (shopRequestType) {
            BookingFlow.SHOP -> {
                // The response's shop type wins; the request's price type is only a fallback, and
                // a missing slice index is reported as 0. The other click handlers repeat this
                // pattern.
                val shopType: String? = _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
                searchResultsOmniture.trackFlightCardDetailsClick(shopType
                    ?: shopRequest?.priceType, shopRequest?.tripType, _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex
                    ?: 0)
                _event.value =
                    FlightSearchResultsEvent.NavigateToFlightDetails(FlightChangeFlightDetailsBuilder(trip,
                        fare,
                        fareLink?.let { SelectionLink(it.description, it.hypertextReference, it.payload.orEmpty(), it.linkRelation) },
                        _flightSearchResultsViewState.value.flightSearchResultsResponse?.availableBrands,
                        searchResult.fares,
                        searchResult.itineraryLinks,
                        3,
                        seatMapLink,
                        togglesManager.isFeatureEnabled("shop_merch_2"))
                        .build())
            }

            else -> {
                // Flows other than SHOP build the details from the native response, with the
                // chosen brand applied first, keyed by the itinerary id.
                _event.value =
                    FlightSearchResultsEvent.NavigateToFlightDetails(FlightChangeFlightDetailsBuilder(itineraryId,
                        updateNativeSearchResultResponseWithSelectedBrand(flightSearchResultsViewState.value.flightSearchResultsResponse?.nativeSearchResultsResponse,
                            selectedBrandName),
                        0)
                        .buildNative())
            }
        }
    }

    fun onFlightSelected(
        searchResult: FlightDisplayCardModel,
        link: com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link,
    ) {
        flightDisplayCardModel = searchResult
        searchResultsOmniture.trackShoppingFlightSelection(searchResult.fare?.cabins?.firstOrNull()?.cabinName
            ?: "", searchResult.brandId ?: "")
        // An acknowledge modal on the card takes precedence over the plain fare link. The card
        // counts as basic economy only if its first leg's brand says so; with no legs it is false.
        onFlightSelected(searchResult.acknowledgeModal?.let { BaseLink.AcknowledgeLink(it) }
            ?: BaseLink.FareLink(link), searchResult.upsellResponse, searchResult.fare?.brandByFlightLeg?.firstOrNull()?.isBasicEconomy
            ?: false, searchResult.brandId)
        // Sent after the selection is handed on, so the refresh timer stops once a flight is
        // chosen.
        _event.value =
            FlightSearchResultsEvent.CancelSearchResultsRefreshTimer
    }

    fun onMerchTermsConditionLinkClick(flightFareMerchCardModel: FlightFareMerchCardModel?) {
        flightFareMerchCardModel?.let {
            _event.value =
                FlightSearchResultsEvent.NavigateToMerchTermsConditionModel(it)
        }
    }

    fun onModifySearchClicked() {
        val shopType: String? = _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
        searchResultsOmniture.trackModifySearchCTAClick(shopType
            ?: shopRequest?.priceType, shopRequest?.tripType, _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex
            ?: 0)
        _event.value =
            FlightSearchResultsEvent.ModifySearchClicked
    }

    fun onProductExperienceLinkClicked() {
        val shopType: String? = _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
        searchResultsOmniture.trackCabinExperienceClick(shopType
            ?: shopRequest?.priceType, shopRequest?.tripType, _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex
            ?: 0)
        // Stays -1 when no brand is selected or the selected id is not in the list. Otherwise it
        // holds the first matching index.
        var selectedIndex = -1
        for (i in _flightSearchResultsViewState.value.availableBrands.indices) {
            if (_flightSearchResultsViewState.value.availableBrands[i].id == _flightSearchResultsViewState.value.selectedFareBrand?.id) {
                selectedIndex = i
                break
            }
        }
        val compareExperiencesResource = _flightSearchResultsViewState.value.flightSearchResultsResponse?.navigateShopCompareExperiences
        val compareExperienceList: ArrayList<String> = getCompareExperienceBrandList(_flightSearchResultsViewState.value.availableBrands)
        // A compare-experiences resource from the response takes precedence over the locally built
        // brand list.
        if (compareExperiencesResource != null) {
            _event.value = FlightSearchResultsEvent.ShopCompareExperiencesSelected(compareExperiencesResource,
                selectedIndex)
        } else {
            _event.value =
                FlightSearchResultsEvent.CompareExperiencesSelected(compareExperienceList,
                    selectedIndex)
        }
    }

    fun onSeatsLinkClicked(seatMapLink: SeatMapLink) {
        val shopType: String? = _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
        searchResultsOmniture.trackFlightCardSeatsClick(shopType
            ?: shopRequest?.priceType, shopRequest?.tripType, _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex
            ?: 0)
        // Passes the flow name so the seat map knows which flow opened it.
        _event.value =
            FlightSearchResultsEvent.NavigateToNonInteractiveSeatMap(seatMapLink, shopRequestType.name)
    }

    fun onSeeMoreResultsClicked(link: Link) {
        val shopType: String? = _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
        searchResultsOmniture.trackSeeMoreResultsCTAClick(shopType
            ?: shopRequest?.priceType, shopRequest?.tripType, _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex
            ?: 0)
        fetchSearchResponseFromDeeplinkSeeMore(link)
        _event.value =
            FlightSearchResultsEvent.CancelSearchResultsRefreshTimer
    }

    fun onShopTypeSelection(link: Link?) {
        link?.let {
            fetchSearchResponseFromDeeplink(it)
            _event.value =
                FlightSearchResultsEvent.CancelSearchResultsRefreshTimer
        }
    }

    fun onSortOptionClicked(link: Link, selectedBrand: FlightSearchResultsBrand?) {
        // Fare type options clear the selected brand; other sort options keep the given one
        if (link.linkRelation.equals("Award",
                ignoreCase = true) || link.linkRelation.equals("CASH_PLUS_MILES",
                ignoreCase = true) || link.linkRelation.equals("Revenue", ignoreCase = true)
        ) {
            // Loading is shown before the fetch starts. The selected brand is cleared here, so the
            // new fare type's results are not filtered by a brand from the old one.
            _flightSearchResultsViewState.update { currentState ->
                currentState.copy(selectedFareBrand = null, isLoading = true)
            }
        } else {
            _flightSearchResultsViewState.update { currentState ->
                currentState.copy(selectedFareBrand = selectedBrand, isLoading = true)
            }
        }
        // Kept so later updates know which sort option is active.
        selectedSortOption = link.linkRelation
        fetchSearchResponseFromDeeplinkWithSelectedBrand(link)
        searchResultsOmniture.trackSortAndFilterOptions(link)
        _event.value =
            FlightSearchResultsEvent.CancelSearchResultsRefreshTimer
    }

    fun onUpgradeCertificateLinkLabelClick(upgradeCertificateDetailsModel: UpgradeCertificateDetailsModel?) {
        upgradeCertificateDetailsModel?.let {
            _event.value = FlightSearchResultsEvent.NavigateToUpgradeCertificateDetails(it)
        }
    }

    fun onViewPolicyDetailsClicked(
        corporateTravelPolicyModel: CorporateTravelPolicyModel,
        transactionId: String,
    ) {
        // The call without a transaction id is made only in the shop flow with this feature
        // enabled. Every other case passes the transaction id.
        if (isFromShopFlow() && togglesManager.isFeatureEnabled("zulu_search_for_a_flight_travel_policy")) {
            makeTravelPolicyCall(corporateTravelPolicyModel)
        } else {
            makeTravelPolicyCall(corporateTravelPolicyModel, transactionId)
        }
    }

    @VisibleForTesting
    fun openDefaultCheckout() {
        // Only the card's first link is looked at, and only the relations upsellRequest and
        // itinerary start a trip select request. With no card, no links or another relation,
        // nothing happens.
        flightDisplayCardModel?.links?.firstOrNull()?.let {
            if (it.linkRelation == "upsellRequest" || it.linkRelation == "itinerary") {
                makeTripSelectRequest(it.hypertextReference, it.payload.orEmpty())
            }
        }
    }

    /**
     * In the shop flow, a true result repeats the selection with the card's stored upsell data.
     * False or null goes straight to checkout with the fare link. Other flows always repeat the
     * selection, with an empty upsell list and basic economy false.
     */
    fun processUpsellResults(requestCode: Boolean?, fareDeepLink: Link, brandId: String?) {
        if (isFromShopFlow()) {
            if (requestCode == true) {
                onFlightSelected(BaseLink.FareLink(fareDeepLink),
                    flightDisplayCardModel?.upsellResponse, false, brandId)
            } else {
                callCheckoutForShop(fareDeepLink)
            }
        } else {
            onFlightSelected(BaseLink.FareLink(fareDeepLink), arrayListOf(), false, brandId)
        }
    }

    fun setFlightDetailsResultData(selectedBrandId: String) {
        // Tracks the brand before the response is updated to reflect it on return from the details
        // screen.
        searchResultsOmniture.trackShoppingColumnHeader(selectedBrandId)
        updateShopResponseWhenClickBackButtonFromViewDetails(selectedBrandId)
    }

    fun setFlightDisplayCardModel(flightDisplayCardModel: FlightDisplayCardModel?) {
        this.flightDisplayCardModel = flightDisplayCardModel
    }


    fun setRefreshTriggered(isRefreshTriggered: Boolean) {
        this.isRefreshTriggered = isRefreshTriggered
    }

    @VisibleForTesting
    fun setSearchResultsResponse(searchResultsResponse: FlightSearchResultsResponse) {
        _flightSearchResultsViewState.update { currentState ->
            currentState.copy(flightSearchResultsResponse = searchResultsResponse)
        }
    }

    @VisibleForTesting
    fun setSeatMapLink(seatMapLink: SeatMapLink) {
        this.seatMapLink = seatMapLink
    }

    fun setSelectedBrand(newBrand: FlightSearchResultsBrand) {
        _flightSearchResultsViewState.update { currentState ->
            currentState.copy(selectedFareBrand = newBrand)
        }
    }
}
