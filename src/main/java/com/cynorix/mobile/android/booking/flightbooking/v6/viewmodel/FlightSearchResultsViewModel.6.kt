package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import android.content.Context
import android.content.Intent
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.flightbooking.v6.composables.showPolicyBadge
import com.cynorix.mobile.android.booking.flightbooking.v6.models.FlightSearchResultsEvent
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.booking.tracking.SearchResultsOmniture
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model.UpgradeCertificateDetailsModel
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContentLink
import com.cynorix.mobile.android.core.domain.booking.seatmap.services.SeatMapLink
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.ShopUpsellResponse
import com.cynorix.mobile.library.compose.util.AirportJoiner
import kotlinx.coroutines.flow.MutableStateFlow
import toggles.FeatureFlagChecker

/**
 * View model of the flight search results screen.
 */
class FlightSearchResultsViewModel : ViewModel() {
    lateinit var togglesManager: FeatureFlagChecker
        private set

    lateinit var savedStateHandle: SavedStateHandle
        private set

    lateinit var shopRequestType: BookingFlow

    private lateinit var searchResultsOmniture: SearchResultsOmniture

    /**
     * lateinit: every getter that reads the view state throws if called before it is assigned.
     */
    private lateinit var _flightSearchResultsViewState: MutableStateFlow<FlightSearchResultsViewState>

    private val _event = SingleEvent<FlightSearchResultsEvent>()

    lateinit var shouldShowProgressIndicator: LiveData<Boolean>
        private set

    private var sfafShopRequest: ShopRequest? = null
    private var eosShopRequest: ShopRequest? = null

    private var shopRequest: ShopRequest? = null

    private var seatMapLink: SeatMapLink? = null

    var isRefreshTriggered = false

    fun getTripType(upsellResponse: ArrayList<ShopUpsellResponse>?): String? {
        // Null for a null or empty list. Missing labels become empty, so "Round Trip" and "From"
        // give "Round Trip From", and two missing labels give a single space.
        return upsellResponse?.firstOrNull()?.let {
            buildString {
                append(it.productmodal?.refundUpsellCompExpModal?.tripType ?: "")
                append(" ")
                append(it.productmodal?.refundUpsellCompExpModal?.priceStartLabel ?: "")
            }
        }
    }

    fun getUpgradeCertificateDetailsModel(flightDisplayCardModel: FlightDisplayCardModel?): UpgradeCertificateDetailsModel? {
        val (upgradeProducts, matchingBrandLegs) =
            getUpgradeCertificateMatchingProduct(flightDisplayCardModel?.fares)
        // Details are only built when matching products or brand legs were found
        if (listOf(upgradeProducts, matchingBrandLegs).any { !it.isNullOrEmpty() }) {
            val model = UpgradeCertificateDetailsModel()
            // Uses the first non-null product. This is null when only brand legs matched.
            model.upgradeProductModel =
                buildUpgradeCertificateProductModel(upgradeProducts?.firstOrNull { it != null })
            model.upgradeSegmentModel = buildSegmentModel(
                flightDisplayCardModel?.trip,
                flightDisplayCardModel?.departure,
                matchingBrandLegs
            )
            model.origin = flightDisplayCardModel?.origin
            model.destination = flightDisplayCardModel?.destination
            model.selectedCabinName =
                flightDisplayCardModel?.fare?.brandByFlightLeg?.firstOrNull()?.shortBrand
            return model
        }
        return null
    }

    /**
     * Builds the miles label shown in the mileage section. Award and cash plus miles shop types
     * get a trailing space after the difference value.
     *
     * @param isExpanded expanded state; when true no label is shown.
     * @param shopType shop type of the search, such as cash or award
     * @param mainDifference main difference value; "--" falls back to the value of the selected gbb.
     * @param gbbData the selected gbb
     *
     * @return the displayable difference value
     */
    fun getMilesLabelForAwardCashPlusMiles(
        isExpanded: MutableState<Boolean>?,
        shopType: String?,
        mainDifference: String,
        gbbData: FlightFareMerchCardModel?
    ): String {
        var difference = mainDifference
        // A null state counts as collapsed, so only an explicit true hides the label.
        if (isExpanded != null && isExpanded.value) {
            return ""
        }
        // "--" is a placeholder that takes the selected gbb value instead. With no gbb the result
        // is empty, and the trailing space below is then skipped.
        if (difference == "--") {
            difference = gbbData?.mainDifferenceValue ?: ""
        }
        // With Award or CASH_PLUS_MILES (any case), "25,000" becomes "25,000 ". Other shop types
        // and empty values are returned unchanged.
        return if (difference.isNotEmpty() && (shopType.equals(other = "Award", ignoreCase = true)
                    || shopType.equals(other = "CASH_PLUS_MILES", ignoreCase = true))
        ) "$difference " else difference

    }

    /**
     * This function fetches the selected GBB card if one exists, otherwise it fetches the main card.
     * @param searchResult
     * @return mainDifferenceValue
     */
    fun getMainDifferenceValue(
        gbbList: List<FlightFareMerchCardModel>,
        searchResult: FlightDisplayCardModel
    ): String? {
        // The selected card is the first gbb with an empty unavailableFareReason. The search
        // result's value is used both when no card qualifies and when that card's value is null.
        val selectedModel = gbbList.firstOrNull { it.unavailableFareReason.isEmpty() }
        return selectedModel?.mainDifferenceValue ?: searchResult.mainDifferenceValue
    }

    fun onCompareExperiencesClicked(brandList: ArrayList<String>, selectedIndex: Int) {
        searchResultsOmniture.trackShoppingCompareExperience()
        _event.value = FlightSearchResultsEvent.CompareExperiencesSelected(brandList, selectedIndex)
    }

    @VisibleForTesting
    fun getNegotiatedFareLabel(negotiatedFareInd: Boolean?, negotiatedFareLabel: String?): String? {
        // A label is returned only when the flag is true and the label is non-empty. Otherwise the
        // result is null.
        return if (negotiatedFareLabel != null && negotiatedFareInd == true && negotiatedFareLabel.isNotEmpty())
            negotiatedFareLabel
        else null
    }

    @VisibleForTesting
    fun getPassengerCount(): Int {
        var numberOfPassengers = 1
        val passengerCountString = shopRequest?.passenger
        // adultCount wins whenever the passenger object exists and adultCount is not the empty
        // string. A null adultCount passes this check but leaves the count at 1, and a non-numeric
        // value makes toInt throw NumberFormatException.
        if (passengerCountString != null && shopRequest?.passenger?.adultCount != "") {
            shopRequest?.passenger?.adultCount?.let {
                numberOfPassengers = it.toInt()
            }
        } else {
            // Fallback sums the counts of the passengers list, so two entries of 2 and 1 give 3. A
            // total of zero, or a missing list, keeps the default of 1.
            shopRequest?.passengers?.let {
                var passengerCount = 0
                if (it.isNotEmpty()) {
                    it.forEach { passenger ->
                        passengerCount = passengerCount.plus(passenger.count)
                    }
                }
                if (passengerCount != 0) numberOfPassengers = passengerCount
            }
        }
        return numberOfPassengers
    }

    fun initiateSearch() {
        // The toggle picks which stored request drives the search. When that request is null, no
        // fetch happens and shopRequest and shopRequestType keep their previous values.
        if (togglesManager.isFeatureEnabled("zulu_search_for_a_flight")) {
            sfafShopRequest?.let {
                shopRequest = it
                // shopRequestType is lateinit. Until a search sets it here,
                // hasSearchResultsToDisplay and launchSeatsFromFlightDetails throw
                // UninitializedPropertyAccessException.
                shopRequestType = it.requestType
                fetchSearchResponse(it)
            }
        } else {
            eosShopRequest?.let {
                shopRequest = it
                shopRequestType = it.requestType
                fetchSearchResponse(it)
            }
        }
    }

    fun handleIntentResult(resultIntent: Intent) {
        val shouldLaunchSeatsFromFlightDetails = resultIntent.getBooleanExtra(
                "com.cynorix.mobile.android.booking.flightdetails.EXTRA_FLIGHT_DETAILS_LAUNCH_SEAT_MAP", false)

        if (shouldLaunchSeatsFromFlightDetails) {
            launchSeatsFromFlightDetails()
        }
    }

    fun launchSeatsFromFlightDetails() {
        // No navigation event is sent while no seat map link is held.
        seatMapLink?.let { link ->
            _event.value = FlightSearchResultsEvent.NavigateToNonInteractiveSeatMap(seatMapLink = link, shopRequestType = shopRequestType.name)
        }
    }

    @VisibleForTesting
    fun getPageTitle(): String {
        return AirportJoiner.formatAirports(_flightSearchResultsViewState.value.flightSearchResultsResponse?.originAirportCode,
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.destinationAirportCode)
    }

    fun onBannerLinkClicked(bannerContentLink: BannerContentLink) {
        _event.value = FlightSearchResultsEvent.BannerLinkClicked(bannerContentLink)
    }

    fun hasSearchResultsToDisplay(): Boolean {
        // No response yet means nothing to display.
        val searchResultsResponse =
            _flightSearchResultsViewState.value.flightSearchResultsResponse ?: return false

        fun List<*>?.isNotNullOrEmpty() = !this.isNullOrEmpty()

        // Only the SHOP flow reads the shop response. Every other flow reads the native response.
        return when (shopRequestType) {
            BookingFlow.SHOP ->
                searchResultsResponse.flightSearchShopResultsResponse?.itineraries.isNotNullOrEmpty()

            else ->
                searchResultsResponse.nativeSearchResultsResponse?.itineraries.isNotNullOrEmpty()
        }
    }

    fun onDropDownClicked() {
        val shopResultResponse =
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse
        // The response's shop type takes priority over the request's price type. The slice index
        // defaults to 0 when no response is present.
        val shopType = shopResultResponse?.shopType ?: shopRequest?.priceType
        val tripType = shopRequest?.tripType
        searchResultsOmniture.trackDropDownOpenClick(
            shopType,
            tripType,
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex ?: 0
        )
    }

    fun onDisclaimerBaggageLinkClicked() {
        val shopResultResponse =
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse
        val shopType = shopResultResponse?.shopType ?: shopRequest?.priceType
        val tripType = shopRequest?.tripType
        searchResultsOmniture.trackDisclaimerBaggageClick(
            shopType,
            tripType,
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex ?: 0
        )
    }

    fun onBrandSelectedWithSwipe(brandName: String) {
        searchResultsOmniture.trackShoppingColumnSwipe(brandName)
    }

    fun getPolicyBadges(searchResult: FlightDisplayCardModel): BadgeInfo? {
        // Returns the first policy badge whose id equals the first fare badge. Null or empty
        // fareBadges never match, so null is returned.
        searchResult.policyBadges.forEach { badge ->
            if (showPolicyBadge(searchResult) && badge.id == searchResult.fareBadges?.firstOrNull()) {
                return badge
            }
        }
        return null
    }

    fun onBrandSelected(brandName: String) {
        searchResultsOmniture.trackShoppingColumnHeader(brandName)
    }

    fun onCabinNameHeaderClicked(cabinName: String) {
        val selectedBrandsDropDownHeading =
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
                ?: shopRequest?.priceType
        val dropDownBrandsHeadingButton = shopRequest?.tripType
        searchResultsOmniture.trackCabinHeaderNameClick(
            cabinName,
            selectedBrandsDropDownHeading,
            dropDownBrandsHeadingButton,
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex ?: 0,
        )
    }

    @get:VisibleForTesting
    val searchResultsResponse: MutableStateFlow<FlightSearchResultsViewState>
        get() = _flightSearchResultsViewState

    fun hasBrandResult(context: Context): Boolean {
        val searchResults =
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.getNGFlightDisplayCardModel(context)
        // A null list from a missing response counts as empty, so the result is false.
        return !(searchResults?.isEmpty() ?: true)
    }
}
