/*
 * Starts a flight search for the current booking flow, collects its result flow on the main
 * thread, and hands each outcome to the booking router. The two launch overloads choose a request
 * by the router's parent screen name and booking flow. Each initiate method issues a call on a
 * BookingApiHelper and then passes that same helper to collectFlow, which reads its flowResponse.
 * Flight change paths use the router's helper, while shop, native and sort paths use this class's
 * own helper. The class also merges "see more" pages into an existing response, rebuilds brand
 * lists after returning from details, and opens the flight details and seat map screens.
 */
package com.cynorix.mobile.android.booking.navigationrouter

import android.content.Context
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.booking.flightbooking.FlightBookingFragment
import com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.FlightSearchShopResultsResponse
import com.cynorix.mobile.android.booking.flightchange.model.request.FlightChangeSearchResultsAirlineRequest
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse
import com.cynorix.mobile.android.booking.navigationrouter.network.BookingApiHelper
import com.cynorix.mobile.android.booking.seatmap.SeatMapActivity
import com.cynorix.mobile.android.booking.seatmap.SeatMapBaseActivity
import com.cynorix.mobile.android.booking.seatmap.lopa.getSeatMapIntent
import com.cynorix.mobile.android.booking.flightbooking.v6.FlightSearchResultsFragment
import com.cynorix.mobile.android.booking.view.SelectFlightsToChangeFragment
import com.cynorix.mobile.android.bottombar.BottomSheetContainerActivity
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.FlightItinerary
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.NativeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLink
import com.cynorix.mobile.android.util.ListUtils
import app.navigation2.HomeActivityLauncher
import app.insights.CustomerInsights
import analytics.AnalyticsTracker2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds no search results itself; every result is wrapped and passed to
 * bookingNavigationRouter.launchSearchResults.
 */
class SearchResultsNavigationImpl(
    private val bookingNavigationRouter: BookingNavigationRouter
) {
    /**
     * Called by onFailure with the error body, or with null when a success carried no data; the
     * default does nothing until a caller assigns it.
     */
    var showAlertDialog: (ErrorDetail?) -> Unit = {}

    /**
     * The price lists are passed as priceableIn in reshop requests; MILES is also the text looked
     * for in the order booking type.
     */
    companion object {
        val DEFAULT_PRICE_ABLE_IN = listOf("CURRENCY")
        const val MILES = "MILES"
        val MILES_PRICE_ABLE_IN = listOf(MILES)
    }

    /**
     * Kept apart from bookingNavigationRouter.bookingApiHelper, so shop and native searches do not
     * share a helper or job with flight change searches.
     */
    var bookingApiHelper = BookingApiHelper()

    /**
     * Launches a coroutine on Dispatchers.Main and stores it in helper.job. If flowResponse is
     * null, the safe call skips collection, so neither onSuccess nor onFailure runs. For shop
     * searches, the analytics transaction is ended before the result is handled.
     */
    private fun collectFlow(
        helper: BookingApiHelper,
        isFromShop: Boolean,
        isFromShopDeepLink: Boolean = false
    ) {
        helper.job = CoroutineScope(Dispatchers.Main).launch {
            helper.flowResponse?.collect { currentUiState ->
                when (currentUiState) {
                    is SuccessResult -> {
                        if (isFromShop) {
                            if (isFromShopDeepLink) endShopSuccessDeeplinkTransaction() else endShopSuccessTransaction()
                        }
                        onSuccess(currentUiState.data)
                    }

                    is ErrorResult -> {
                        // The error must be an ErrorDetail or null; any other type makes this cast
                        // throw.
                        val errorBody = currentUiState.error as ErrorDetail?

                        // Rate-limit errors are also reported to customer insights
                        if (errorBody?.errorCode.equals("429", true)) {
                            CustomerInsights.trackEvent(
                                4,
                                errorBody?.errorMessage ?: ""
                            )
                        }

                        // Closes the shop transaction whose name matches how the search started,
                        // so each started transaction is ended on failure as it is on success.
                        if (isFromShop) {
                            if (isFromShopDeepLink) endShopFailureDeeplinkTransaction(errorBody) else endShopFailureTransaction(
                                errorBody
                            )
                        }

                        onFailure(errorBody)
                    }
                }
            }
        }
    }

    /**
     * Each failure variant records the error message with code 0 before ending the transaction.
     * The "shop_merch_2" flag picks the merch or plain transaction name, and success and failure
     * must choose the same name to close one transaction.
     */
    internal fun endShopFailureDeeplinkTransaction(errorBody: ErrorDetail?) {
        if (DeltaApplication.environmentsManager.isFeatureEnabled("shop_merch_2")) {
            AnalyticsTracker2.recordTransactionError("SFAF Merch Shopping Deeplink", 0, errorBody?.errorMessage)
            AnalyticsTracker2.endTransaction("SFAF Merch Shopping Deeplink")
        } else {
            AnalyticsTracker2.recordTransactionError("SFAF Shopping Deeplink", 0, errorBody?.errorMessage)
            AnalyticsTracker2.endTransaction("SFAF Shopping Deeplink")
        }
    }

    internal fun endShopFailureTransaction(errorBody: ErrorDetail?) {
        if (DeltaApplication.environmentsManager.isFeatureEnabled("shop_merch_2")) {
            AnalyticsTracker2.recordTransactionError("SFAF Merch Flight Shop", 0, errorBody?.errorMessage)
            AnalyticsTracker2.endTransaction("SFAF Merch Flight Shop")
        } else {
            AnalyticsTracker2.recordTransactionError("SFAF Flight Shop", 0, errorBody?.errorMessage)
            AnalyticsTracker2.endTransaction("SFAF Flight Shop")
        }
    }

    /**
     * Only ends the transaction; unlike the failure variants, nothing extra is recorded.
     */
    internal fun endShopSuccessDeeplinkTransaction() {
        if (DeltaApplication.environmentsManager.isFeatureEnabled("shop_merch_2")) {
            AnalyticsTracker2.endTransaction("SFAF Merch Shopping Deeplink")
        } else {
            AnalyticsTracker2.endTransaction("SFAF Shopping Deeplink")
        }
    }

    internal fun endShopSuccessTransaction() {
        if (DeltaApplication.environmentsManager.isFeatureEnabled("shop_merch_2")) {
            AnalyticsTracker2.endTransaction("SFAF Merch Flight Shop")
        } else {
            AnalyticsTracker2.endTransaction("SFAF Flight Shop")
        }
    }

    /**
     * Only RESHOP and SAME_DAY_TRAVEL start a request; any other flow issues no call after launch
     * has shown the progress dialog.
     */
    private fun initiateFlightChangeOfferSearch(
        orderBookingTypeText: String?,
        graphqlRetrieveResponse: String?
    ) {
        when (bookingNavigationRouter.bookingFlow) {
            BookingFlow.RESHOP -> {
                initiateReShopOfferSearch(orderBookingTypeText, graphqlRetrieveResponse)
            }

            BookingFlow.SAME_DAY_TRAVEL -> {
                initiateFlightChangeOfferSearchWithDeepLinks()
            }

            else -> {}
        }
    }

    /**
     * Uses the router's helper and deep link. isFromShop is false, so no shop analytics
     * transaction is ended.
     */
    private fun initiateFlightChangeOfferSearchWithDeepLinks() {
        bookingNavigationRouter.bookingApiHelper.makeSearchResultsCallWithDeepLink(bookingNavigationRouter.deepLink)
        collectFlow(bookingNavigationRouter.bookingApiHelper, isFromShop = false)
    }

    /**
     * A native search needs the router's shopRequest; without one, the progress dialog is removed
     * and no call is made.
     */
    private fun initiateNativeFlightSearch() {
        bookingNavigationRouter.shopRequest?.let { request ->
            bookingApiHelper.makeNativeSearchResultsCall(request)
            collectFlow(bookingApiHelper, isFromShop = false)
        } ?: bookingNavigationRouter.removeProgressDialog()
    }

    /**
     * Passes the router's deep link as it stands, whether or not it is null.
     */
    private fun initiateNativeFlightSearchSortLink() {
        bookingApiHelper.makeNativeSearchResultsLinkCall(bookingNavigationRouter.deepLink)
        collectFlow(bookingApiHelper, isFromShop = false)
    }

    /**
     * Needs the router's recordLocatorId; when it is null, the progress dialog is removed instead
     * of sending a request.
     */
    private fun initiateReShopOfferSearch(
        orderBookingTypeText: String?,
        graphqlRetrieveResponse: String?
    ) {
        bookingNavigationRouter.recordLocatorId?.let { recordLocatorId ->
            bookingNavigationRouter.bookingApiHelper.apply {
                val flightsToChange = bookingNavigationRouter.flightsToChange.orEmpty()
                // The smallest tripId minus one becomes the current trip index. For example,
                // tripIds 2 and 3 give min(1, 2) = 1, so "1" is sent. An empty list gives null.
                val minTripId = flightsToChange.minOfOrNull { it.tripId - 1 }?.toString()
                // The test ignores case, so "Miles" or "MILES" selects MILES_PRICE_ABLE_IN. A null
                // text falls to the currency list.
                val priceIn = if (orderBookingTypeText?.contains(MILES, true) == true) {
                    MILES_PRICE_ABLE_IN
                } else {
                    DEFAULT_PRICE_ABLE_IN
                }
                makeSearchResultsCall(
                    FlightChangeSearchResultsAirlineRequest.buildFlightChangeSearchAirlineRequestForReshop(
                        recordLocatorId = recordLocatorId,
                        isReshop = true,
                        flightsToChange = flightsToChange,
                        currentTripIndexId = minTripId,
                        priceableIn = priceIn,
                        graphqlRetrieveResponse = graphqlRetrieveResponse
                    )
                )
                // Collects from the router's helper, the same one the request was made on inside
                // this apply block.
                collectFlow(bookingNavigationRouter.bookingApiHelper, isFromShop = false)
            }
        } ?: bookingNavigationRouter.removeProgressDialog()
    }

    /**
     * shopRequest takes priority over deepLink. When both are null, neither branch runs and
     * nothing is requested.
     */
    private fun initiateSearchForAFlight(shopRequest: ShopRequest? = null, deepLink: Link? = null) {
        when {
            shopRequest != null -> {
                bookingApiHelper.makeSearchForAFlightCall(shopRequest = shopRequest)
                collectFlow(bookingApiHelper, isFromShop = true)
            }

            deepLink != null -> {
                bookingApiHelper.makeSearchForAFlightCall(deepLink = deepLink)
                // The third argument marks the search as started from a deep link, so the deeplink
                // transaction names are used.
                collectFlow(bookingApiHelper, isFromShop = true, true)
            }
        }
    }

    /**
     * A sort is counted under the shop deep link transaction names because isFromShopDeepLink is
     * true.
     */
    private fun initiateShopSort(link: Link) {
        bookingApiHelper.makeSortCall(link)
        collectFlow(bookingApiHelper, isFromShop = true, isFromShopDeepLink = true)
    }

    /**
     * Shows the progress dialog first, then dispatches on the parent screen's simple class name. A
     * name matching no branch starts no request.
     */
    fun launch(
        context: Context,
        orderBookingTypeText: String? = null,
        graphqlRetrieveResponse: String? = null
    ) {
        bookingNavigationRouter.showProgressDialog(context)
        when (bookingNavigationRouter.parentScreen) {
            SelectFlightsToChangeFragment::class.java.simpleName,
            BottomSheetContainerActivity::class.java.simpleName,
            HomeActivityLauncher.homeActivitySimpleName,
                -> initiateFlightChangeOfferSearch(orderBookingTypeText, graphqlRetrieveResponse)

            // Coming back from the results screen reloads through links rather than building a new
            // request.
            FlightSearchResultsFragment::class.java.simpleName -> reloadFlightChangeOfferSearch()
            FlightBookingBaseViewModel::class.java.simpleName -> initiateNativeFlightSearch()
        }
    }

    /**
     * Does nothing when flightDetailsModel is null.
     */
    fun launchFlightDetailsScreen(context: Context) {
        bookingNavigationRouter.flightDetailsModel?.let {
            bookingNavigationRouter.navigateToFlightDetails(
                context,
                bookingNavigationRouter.activityResultLauncher,
                it,
                bookingNavigationRouter.bookingFlow
            )
        }
    }

    /**
     * Builds the seat map intent. The payload extras are added only when a link is given, the
     * channel name is always "shopping", and the flow is passed by its enum name.
     */
    fun launchNonInteractiveSeatMap(
        seatMapLink: SeatMapLink?,
        context: Context,
        bookingFlow: BookingFlow?
    ) {
        val intent = getSeatMapIntent(context)

        seatMapLink?.let {
            intent.putExtra(SeatMapActivity.EXTRAS_SEAT_MAP_PAYLOAD, it)
            intent.putExtra(SeatMapActivity.EXTRAS_SEAT_MAP_HREF_FROM_PAYLOAD, true)
        }

        intent.putExtra(
            SeatMapBaseActivity.EXTRAS_SEAT_MAP_CHANNEL_NAME,
            "shopping"
        )
        bookingFlow?.let { intent.putExtra("BOOKING_FLOW", it.name) }
        context.startActivity(intent)
    }

    /**
     * RESHOP and SAME_DAY_TRAVEL reload through the router's deep link. SHOP sorts only when a
     * deep link exists, and NATIVE_SHOP always calls the link endpoint.
     */
    private fun reloadFlightChangeOfferSearch() {
        when (bookingNavigationRouter.bookingFlow) {
            BookingFlow.RESHOP,
            BookingFlow.SAME_DAY_TRAVEL,
                -> initiateFlightChangeOfferSearchWithDeepLinks()

            BookingFlow.SHOP -> {
                bookingNavigationRouter.deepLink?.let { sortLink ->
                    initiateShopSort(sortLink)
                }
            }

            BookingFlow.NATIVE_SHOP -> {
                initiateNativeFlightSearchSortLink()
            }

            else -> {}
        }
    }

    /**
     * Removes the progress dialog before the alert callback runs, so the dialog is gone whatever
     * the callback does.
     */
    internal fun onFailure(errorBody: ErrorDetail?) {
        bookingNavigationRouter.removeProgressDialog()
        showAlertDialog(errorBody)
    }

    /**
     * A success with null data is handled as a failure with a null error body.
     */
    internal fun onSuccess(data: Any?) {
        data?.let { createSearchResultsResponse(bookingNavigationRouter.bookingFlow, data) } ?: run {
            onFailure(null)
        }
    }

    /**
     * Casts the data to the response type of the current flow, so a mismatched type throws. Flows
     * not listed are ignored.
     */
    private fun createSearchResultsResponse(bookingFlow: BookingFlow, data: Any) {
        when (bookingFlow) {
            BookingFlow.NATIVE_SHOP -> createSearchResultsResponseFromNativeResponse(data as NativeSearchResultsResponse)
            BookingFlow.SHOP -> createSearchResultsShopResponseFromFlightSearch(data as FlightSearchShopResultsResponse)
            BookingFlow.SAME_DAY_TRAVEL,
            BookingFlow.RESHOP,
            -> createSearchResultsResponseFromFlightChange(data as FlightChangeSearchResultsResponse)

            else -> {}
        }
    }

    /**
     * Appends a "see more" page to the existing response. Itineraries come from the shop response
     * when present, else from the flight change response. For example, 10 current plus 5 new gives
     * 15 merged and lastIndexItem 9, the last item before the new ones.
     */
    private fun updateResponse(
        moreFlightSearchResponse: FlightSearchResultsResponse,
        existingResponse: FlightSearchResultsResponse
    ) {
        // If the shop response exists but its itineraries are null, the elvis falls through to the
        // flight change itineraries.
        val currentItineraries = existingResponse.flightSearchShopResultsResponse?.itineraries
            ?: existingResponse.flightChangeSearchResultsResponse?.itineraries.orEmpty()
        val newItineraries = moreFlightSearchResponse.flightSearchShopResultsResponse?.itineraries
            ?: moreFlightSearchResponse.flightChangeSearchResultsResponse?.itineraries.orEmpty()
        val mergedItineraries = currentItineraries + newItineraries
        existingResponse.apply {
            seeMoreResults = moreFlightSearchResponse.seeMoreResults
            scrollToBottom = true
            lastIndexItem = currentItineraries.lastIndex
            // The merged list is written to whichever sub-response is non-null. A null
            // sub-response is skipped by the safe call.
            flightChangeSearchResultsResponse?.itineraries = mergedItineraries
            flightSearchShopResultsResponse?.itineraries = mergedItineraries
        }
    }

    /**
     * Unlike updateResponse, the brand list is also replaced by the new page's brands.
     */
    private fun updateNativeResponse(
        moreFlightSearchResponse: FlightSearchResultsResponse,
        existingResponse: FlightSearchResultsResponse
    ) {
        existingResponse.apply {
            seeMoreResults = moreFlightSearchResponse.seeMoreResults
            availableBrands = moreFlightSearchResponse.availableBrands
            val currentItineraries =
                existingResponse.nativeSearchResultsResponse?.itineraries.orEmpty()
            val newItineraries =
                moreFlightSearchResponse.nativeSearchResultsResponse?.itineraries.orEmpty()
            // Skips itineraries that are the very same instance
            val mergedItineraries = mutableListOf<FlightItinerary>().apply {
                addAll(currentItineraries)
                addAll(newItineraries)
            }.distinctBy { System.identityHashCode(it) }
            scrollToBottom = true
            lastIndexItem = currentItineraries.lastIndex
            nativeSearchResultsResponse?.itineraries = mergedItineraries
        }
    }

    /**
     * NATIVE_SHOP responses keep itineraries in nativeSearchResultsResponse, so they need their
     * own merge. Every other flow uses the shared merge.
     */
    fun showMoreSearchResults(
        moreResultResponse: FlightSearchResultsResponse,
        response: FlightSearchResultsResponse
    ) {
        if (bookingNavigationRouter.bookingFlow == BookingFlow.NATIVE_SHOP) {
            updateNativeResponse(
                moreResultResponse,
                response
            )
        } else {
            updateResponse(
                moreResultResponse,
                response
            )
        }
    }

    private fun createSearchResultsResponseFromFlightChange(
        flightChangeSearchResultsResponse: FlightChangeSearchResultsResponse
    ) {
        // Wraps the flight change response with the router's current flow before opening the
        // results screen.
        val searchResultResponse = FlightSearchResultsResponse(
            flightChangeSearchResultsResponse,
            bookingNavigationRouter.bookingFlow
        )
        bookingNavigationRouter.launchSearchResults(searchResultResponse)
    }

    private fun createSearchResultsResponseFromNativeResponse(
        nativeSearchResultsResponseModel: NativeSearchResultsResponse
    ) {
        val searchResultResponse =
            FlightSearchResultsResponse(
                nativeSearchResultsResponseModel,
                bookingNavigationRouter.bookingFlow
            )
        bookingNavigationRouter.launchSearchResults(searchResultResponse)
    }

    private fun createSearchResultsShopResponseFromFlightSearch(
        flightSearchShopResultsResponse: FlightSearchShopResultsResponse
    ) {
        val shopRequest = bookingNavigationRouter.shopRequest
        // Missing shopRequest fields are sent as empty strings, so the wrapper never receives null
        // for price type, trip type or cache key.
        val searchResultResponse = FlightSearchResultsResponse(
            flightSearchShopResultsResponse,
            bookingNavigationRouter.bookingFlow,
            shopRequest?.priceType ?: "",
            shopRequest?.tripType ?: "",
            shopRequest?.cacheKey ?: ""
        )
        bookingNavigationRouter.launchSearchResults(searchResultResponse)
    }

    /**
     * After the details screen closes, marks the chosen fare as selected, rebuilds the brand list
     * and reopens the results. The shop response is checked first, then the native one. If both
     * are null, nothing is rebuilt or launched.
     */
    fun updateShopResponseWhenClickBackButtonFromViewDetails(
        selectedDisplayFare: String,
        response: FlightSearchResultsResponse
    ) {
        val flightSearchShopResultsResponse = response.flightSearchShopResultsResponse

        if (flightSearchShopResultsResponse != null) {
            flightSearchShopResultsResponse.selectedDisplayFareType = selectedDisplayFare

            // A shop brand is selected when its brandId equals selectedDisplayFare. Brands are
            // sorted by ascending priority, and null brands give an empty list.
            val availBrands = flightSearchShopResultsResponse.availableBrands
                ?.map { brand ->
                    FlightSearchResultsBrand(
                        brand,
                        brand.brandId == selectedDisplayFare
                    )
                }
                ?.sortedBy { it.priority }
                .orEmpty()

            response.availableBrands = availBrands
            createSearchResultsShopResponseFromFlightSearch(flightSearchShopResultsResponse)
        } else {
            val nativeSearchResultsResponse = response.nativeSearchResultsResponse

            if (nativeSearchResultsResponse != null) {
                nativeSearchResultsResponse.selectedDisplayFareType = selectedDisplayFare

                nativeSearchResultsResponse.let {
                    val availBrands = it.availableBrands
                        ?.map { availableBrand ->
                            val priority = availableBrand.priority
                            // Lead pricing is filled only when the "flight_search_lead_price" flag
                            // is on and the brand has a minOfferPrice; otherwise it stays null.
                            val leadPricing = if (DeltaApplication.environmentsManager.isFeatureEnabled("flight_search_lead_price")) {
                                availableBrand.minOfferPrice?.let { minOfferPrice ->
                                    response.getLeadPricing(minOfferPrice)
                                }
                            } else null

                            // Nullable values turned into text with toString become "null" when
                            // absent. A missing priority becomes 0, which sorts before positive
                            // priorities.
                            val brand = FlightSearchResultsBrand(
                                id = availableBrand.selectedDisplayFareType.toString(),
                                colors = listOfNotNull(
                                    availableBrand.brandGradientColorStart,
                                    availableBrand.brandGradientColorEnd
                                ),
                                brandId = availableBrand.brandName.toString(),
                                iconUrl = ListUtils.resolveUrl(availableBrand.overlayIconUrl),
                                selectedBrand = availableBrand.selectedDisplayFareType == selectedDisplayFare,
                                priority = priority?.toInt() ?: 0,
                                leadPricing = leadPricing
                            )
                            brand
                        }
                        ?.sortedBy { it.priority }
                        .orEmpty()

                    response.availableBrands = availBrands
                }
                // The native response is rebuilt and relaunched even when it has no brands, in
                // which case the brand list is empty.
                createSearchResultsResponseFromNativeResponse(nativeSearchResultsResponse)
            }
        }
    }

    /**
     * Both named screens start a shop search. A given shopRequest is used first, then the router's
     * deep link. When both are null, no request follows the progress dialog.
     */
    fun launch(shopRequest: ShopRequest?, context: Context) {
        bookingNavigationRouter.showProgressDialog(context)
        when (bookingNavigationRouter.parentScreen) {
            FlightBookingFragment::class.java.simpleName,
            FlightSearchResultsFragment::class.java.simpleName,
                -> {
                shopRequest?.let {
                    initiateSearchForAFlight(shopRequest = shopRequest)
                } ?: run {
                    bookingNavigationRouter.deepLink?.let {
                        initiateSearchForAFlight(deepLink = it)
                    }
                }
            }

            // The viewmodel case ignores the shopRequest argument and reads the router's
            // shopRequest instead.
            FlightBookingBaseViewModel::class.java.simpleName -> initiateNativeFlightSearch()
        }
    }
}
