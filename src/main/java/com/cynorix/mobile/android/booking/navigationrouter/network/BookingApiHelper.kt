/*
 * Builds cold Flows that call the flight-search, flight-change, checkout, confirmation and payment
 * repositories on the IO dispatcher, and stores the newest one in flowResponse for a caller to
 * collect. Each make…Call method replaces flowResponse with a new flow that emits at most one
 * ApiResult, and no request runs until that flow is collected. Private fetch helpers choose the
 * repository and pass the zulu_next_gen_offers toggle read through environmentsManager, while deep
 * links are routed by their link relation. Analytics transactions are started around some
 * requests, named by price type or by the shop_merch_2 toggle.
 */
package com.cynorix.mobile.android.booking.navigationrouter.network

import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.FlightSearchShopResultsResponse
import com.cynorix.mobile.android.booking.flightchange.model.request.FlightChangeOrderItemsRequest
import com.cynorix.mobile.android.booking.flightchange.model.request.FlightChangeSearchResultsRequest
import com.cynorix.mobile.android.booking.flightchange.repository.SearchRepository
import com.cynorix.mobile.android.booking.repository.ConfirmationRepository
import com.cynorix.mobile.android.booking.repository.FlightSearchResultsRepository
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.NativeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeOrderRetrieveResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.payment.response.RetrieveEligibleFormOfPaymentResponse
import com.cynorix.mobile.android.core.domain.booking.repository.CheckoutRepository
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.payment.airlinerequest.RetrieveEligibleFormOfPaymentRequest
import com.cynorix.mobile.android.payment.model.request.PaymentDetailsRequest
import com.cynorix.mobile.android.payment.model.response.PaymentDetailsResponse
import com.cynorix.mobile.android.payment.repository.PaymentDataSource
import analytics.AnalyticsTracker2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The repositories are mutable constructor properties with default instances, so a caller can
 * replace any of them before the next flow is collected.
 */
class BookingApiHelper(var searchRepository: SearchRepository = SearchRepository(),
                       var flightSearchResultsRepository: FlightSearchResultsRepository = FlightSearchResultsRepository(),
                       var checkoutRepository: CheckoutRepository = CheckoutRepository(),
                       var confirmationRepository: ConfirmationRepository = ConfirmationRepository(),
                       var paymentDatasource: PaymentDataSource = PaymentDataSource(DeltaApplication.environmentsManager)
) {
    /**
     * Each make…Call overwrites this field, so it must be read after the matching call and before
     * another one. Collecting the same flow twice sends the request twice, because flows are cold.
     */
    var flowResponse: Flow<ApiResult<*, ErrorDetail>>? = null

    /**
     * dispose cancels whatever Job is stored here. While it is null, dispose does nothing.
     */
    var job : Job? = null

    /**
     * Toggles are looked up through this manager on every request, not cached, so a toggle change
     * applies to the next collection.
     */
    val environmentsManager: ToggleManager = DeltaApplication.getEnvironmentsManager()

    fun makeSearchResultsCall(flightChangeSearchResultsRequest: FlightChangeSearchResultsRequest) {
        // flowOn(Dispatchers.IO) moves the repository call inside the builder onto IO, while the
        // collector keeps its own context.
        this.flowResponse = flow {
            emit(fetchFlightChangeSearchResults(flightChangeSearchResultsRequest))
        }.flowOn(Dispatchers.IO)
    }

    fun makeSearchCall(recordLocatorId: String? = null) {
        this.flowResponse = flow {
            // A null record locator makes fetchFlightsToChange return null, so the flow completes
            // without emitting anything.
            fetchFlightsToChange(recordLocatorId)?.let { emit(it) }
        }.flowOn(Dispatchers.IO)
    }

    fun makeNativeSearchResultsCall(shopRequest: ShopRequest) {
        this.flowResponse = flow {
            // Only the exact priceType "Revenue" selects the flight-shop transaction; any other
            // value, null included, selects the award-shop one.
            if ("Revenue" == shopRequest.priceType) {
                AnalyticsTracker2.startTransaction("Enhanced Flight Shop")
            } else {
                AnalyticsTracker2.startTransaction("Enhanced Award Shop")
            }
            emit(fetchNativeFlightSearchResults(shopRequest))
            // The name is derived again with the same test, so it matches the transaction started
            // above. This stop runs only after the collector has finished with the emitted value.
            AnalyticsTracker2.stopTransaction(if ("Revenue" == shopRequest.priceType) "Enhanced Flight Shop" else "Enhanced Award Shop")
        }.flowOn(Dispatchers.IO)
    }

    fun makePaymentCall(retrieveEligibleFormOfPaymentRequest: RetrieveEligibleFormOfPaymentRequest? = null,
                        paymentDetailsRequest: PaymentDetailsRequest? = null,
                        headers: Map<String, String>? = null) {
        this.flowResponse = flow {
            // The eligible-form-of-payment lookup takes priority, because emit returns Unit and so
            // skips the elvis branch. Payment details are fetched only when that lookup yields
            // null and headers are non-null. For example, passing both requests emits only the
            // eligible-forms result, and passing null headers with no eligibility request emits
            // nothing.
            fetchRetrieveEligibleFormOfPayment(retrieveEligibleFormOfPaymentRequest)?.let { emit(it) }
                ?: headers?.let {
                    fetchPaymentDetails(paymentDetailsRequest, it)?.let { result -> emit(result) }
                }
        }.flowOn(Dispatchers.IO)
    }

    fun makeCheckoutCall(deepLink: Link?) {
        this.flowResponse = flow {
            // A null link produces an empty flow, and a link that fetchDeepLink cannot route emits
            // nothing either.
            deepLink?.let { it ->
                fetchDeepLink(it)?.let {
                    emit(it)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    fun makeConfirmationCall(deepLink: Link?, flightChangeOrderItemsRequest: FlightChangeOrderItemsRequest?) {
        this.flowResponse = flow {
            deepLink?.let { it ->
                val url = it.hypertextReference
                // Only header entries whose key and value are both non-empty are forwarded to the
                // confirmation call.
                val headers = getHeaders(it)
                val zuluNextGenOffersEnabled = isZuluNextGenOffersEnabled()
                // A null confirmation result is dropped, so the flow ends without emitting.
                confirmationRepository.fetchFlightChangeConfirmation(url, headers,
                    zuluNextGenOffersEnabled, flightChangeOrderItemsRequest)?.let {
                    emit(it)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    fun makeSearchResultsCallWithDeepLink(deepLink: Link?) {
        this.flowResponse = flow {
            deepLink?.let { it ->
                fetchDeepLink(it)?.let {
                    emit(it)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    fun makeNativeSearchResultsLinkCall(deepLink: Link?) {
        this.flowResponse = flow {
            deepLink?.let { it ->
                fetchShopSortDeepLink(it)?.let {
                    // This transaction starts only after the fetch has returned, so it times the
                    // emission and the collector's handling, not the network request.
                    AnalyticsTracker2.startTransaction("Enhanced Shopping Deeplink")
                    emit(it)
                    AnalyticsTracker2.stopTransaction("Enhanced Shopping Deeplink")
                }

            }
        }.flowOn(Dispatchers.IO)
    }

    fun dispose() {
        job?.cancel()
    }

    fun makeSearchForAFlightCall(shopRequest: ShopRequest? = null, deepLink: Link? = null) {
        this.flowResponse = flow {
            // shopRequest wins over deepLink, because emit returns Unit and so skips the elvis
            // branch. The deep link is used only when shopRequest is null.
            shopRequest?.let {
                startShopTransaction()
                emit(searchForAFlight(it))
            }?: deepLink?.let {
                fetchDeepLink(it)?.let {
                    // Here the transaction starts only once the deep-link fetch has produced a
                    // non-null result.
                    startShopDeeplinkTransaction()
                    emit(it)
                }
            }
        }.flowOn(Dispatchers.IO)
    }

    fun makeSortCall(link: Link) {
        this.flowResponse = flow {
            // In contrast to the deep-link branch above, the sort transaction starts before the
            // request is sent.
            startShopDeeplinkTransaction()
            emit(searchForAFlightWithLink(link))
        }.flowOn(Dispatchers.IO)
    }

    private suspend fun searchForAFlightWithLink(link: Link): ApiResult<FlightSearchShopResultsResponse, ErrorDetail> {
        // A missing payload is sent as an empty string. The repository result is cast unchecked to
        // the shop-results type.
        return searchRepository.fetchSearchForAFlightFromDeepLinks(link.hypertextReference, link.payload ?: "") as ApiResult<FlightSearchShopResultsResponse, ErrorDetail>
    }

    private suspend fun searchForAFlight(shopRequest: ShopRequest): ApiResult<FlightSearchShopResultsResponse, ErrorDetail> {
        return searchRepository.getSearchFlight(shopRequest) as ApiResult<FlightSearchShopResultsResponse, ErrorDetail>
    }

    private suspend fun fetchPaymentDetails(paymentDetailsRequest: PaymentDetailsRequest?,
                                            additionalHeaders: Map<String, String>): ApiResult<PaymentDetailsResponse, ErrorDetail>? {
        // Returns null when the request is null or the data source yields null. Otherwise it
        // returns the data source's result unchanged.
        paymentDetailsRequest?.let {
            paymentDatasource?.addPaymentDetailsForBooking(
                    it,
                    additionalHeaders
            )?.let {
                return it
            }
        }
        return null
    }

    private suspend fun fetchNativeFlightSearchResults(shopRequest: ShopRequest): ApiResult<NativeSearchResultsResponse, ErrorDetail> {
        return flightSearchResultsRepository.fetchNativeFlightSearch(shopRequest)
    }

    private suspend fun fetchFlightChangeSearchResults(flightChangeSearchResultsRequest: FlightChangeSearchResultsRequest): ApiResult<FlightChangeSearchResultsResponse, ErrorDetail> {
        return flightSearchResultsRepository.fetchFlightChangeOfferSearch(
                flightChangeSearchResultsRequest, isZuluNextGenOffersEnabled())
    }

    private suspend fun fetchFlightsToChange(recordLocatorId: String?): ApiResult<FlightChangeOrderRetrieveResponse, ErrorDetail>? {
        // A null locator short-circuits to null without calling the repository.
        return when (recordLocatorId) {
            null -> null
            else -> searchRepository.orderRetrieve(
                    recordLocatorId, isZuluNextGenOffersEnabled())
        }
    }

    private suspend fun fetchRetrieveEligibleFormOfPayment(retrieveEligibleFormOfPaymentRequest: RetrieveEligibleFormOfPaymentRequest?)
            : ApiResult<RetrieveEligibleFormOfPaymentResponse, ErrorDetail>? {
        // The three fixed string arguments are passed positionally for every flight-change
        // eligibility lookup.
        return when (retrieveEligibleFormOfPaymentRequest) {
            null -> null
            else -> paymentDatasource?.fetchRetrieveEligibleFormOfPayment(
                    "mobileChange",
                    "mobile",
                    "flightChange",
                    retrieveEligibleFormOfPaymentRequest)
        }
    }

    // Routes the deep link to the repository that serves its link relation
    private suspend fun fetchDeepLink(link: Link?): ApiResult<*, ErrorDetail>? {
        // A missing link or payload returns null, so every caller that uses this helper emits
        // nothing.
        if (link == null || link.payload == null) return null
        return link.linkRelation.let { linkRelation ->
            link.payload?.let { payload ->
                val url = link.hypertextReference
                // "nextSlice" goes to the shop deep-link search, and "moreResults", "sort" and
                // "search" go to the flight-change offer search with the toggle. "checkout" goes
                // to checkout, and any other relation, null included, yields null.
                when (linkRelation) {
                    "nextSlice" -> {
                        searchRepository.fetchSearchForAFlightFromDeepLinks(url, payload)
                                as ApiResult<FlightSearchShopResultsResponse, ErrorDetail>
                    }
                    "moreResults",
                    "sort",
                    "search" -> {
                        flightSearchResultsRepository.fetchFlightChangeOfferSearch(
                                url, payload, isZuluNextGenOffersEnabled())
                                as ApiResult<FlightChangeSearchResultsResponse, ErrorDetail>
                    }
                    "checkout" -> {
                        checkoutRepository.fetchFlightChangeCheckout(url, payload,
                                isZuluNextGenOffersEnabled())
                    }
                    else -> null
                }
            }
        }
    }

    private suspend fun fetchShopSortDeepLink(link: Link?): ApiResult<NativeSearchResultsResponse, ErrorDetail>? {
        // The same null guard as fetchDeepLink applies, but no link relation is checked: any link
        // that has a payload is sent to the native search-link endpoint.
        if (link == null || link.payload == null) return null
        return link.payload?.let { payload ->
            val url = link.hypertextReference

            flightSearchResultsRepository.fetchNativeFlightSearchLink(url, payload)
        }
    }

    private fun isZuluNextGenOffersEnabled(): Boolean {
        // Read afresh on each call, so requests in one flow can see different values if the toggle
        // changes between them.
        return environmentsManager.isToggleOn("zulu_next_gen_offers")
    }

    private fun startShopTransaction() {
        // When shop_merch_2 is on, the "Merch" transaction name is used. Otherwise the plain
        // flight-shop name is used.
        if (environmentsManager.isToggleOn("shop_merch_2")) {
            AnalyticsTracker2.startTransaction("SFAF Merch Flight Shop")
        } else {
            AnalyticsTracker2.startTransaction("SFAF Flight Shop")
        }
    }

    private fun startShopDeeplinkTransaction() {
        // The same toggle split as startShopTransaction, applied to the deep-link transaction
        // names.
        if (environmentsManager.isToggleOn("shop_merch_2")) {
            AnalyticsTracker2.startTransaction(
                "SFAF Merch Shopping Deeplink")
        } else {
            AnalyticsTracker2.startTransaction("SFAF Shopping Deeplink")
        }
    }

    private fun getHeaders(link: Link): Map<String, String> {
        // Null keys and values become "", and empty entries are then dropped. associate keeps the
        // last value for a repeated key, and null headers give an empty map. For example,
        // [(a,1),(b,null),(a,2)] becomes {a=2}.
        return link.headers?.associate { (it.key ?: "") to (it.value ?: "") }?.filter { it.key?.isNotEmpty() == true && it.value?.isNotEmpty() == true }?.toMap() ?: mapOf()
    }
}
