/*
 * Runs a flight search on the IO dispatcher and sends it to one of two injected data sources. The
 * request's booking flow picks the source, or for deep links, whether the link contains "shop2".
 * Each sfaf call is wrapped in an analytics transaction: a start method runs before the data
 * source, then one success or failure end method closes it. Transaction names switch on the
 * "shop_merch_2" flag, so start and end use the same name only when the flag reads the same at
 * both points. Callers get a pair of response and error in which at most one side is non-null.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.repository

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.FlightSearchShopResultsResponse
import com.cynorix.mobile.android.booking.flightbooking.v6.interfaces.FlightSearchResultsDataSource
import com.cynorix.mobile.android.booking.flightbooking.v6.interfaces.NativeFlightSearchResultsAnnotation
import com.cynorix.mobile.android.booking.flightbooking.v6.interfaces.SFAFFlightSearchResultsAnnotation
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.NativeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toggles.FeatureFlagChecker
import analytics.AnalyticsTracker
import app.insights.CustomerInsights

/**
 * Both data sources share one interface and are told apart only by their qualifier annotations;
 * togglesManager is public and supplies the feature flags used below.
 */
@StabilityInferred(parameters = 0)
class FlightSearchResultsRepository(
    @param:NativeFlightSearchResultsAnnotation private val nativeFlightSearchResultsDataSource: FlightSearchResultsDataSource,
    @param:SFAFFlightSearchResultsAnnotation private val sfafFlightSearchResultsDataSource: FlightSearchResultsDataSource,
    val togglesManager: FeatureFlagChecker
) {
    /**
     * The branch is chosen by shopRequest.requestType; any flow other than SHOP or NATIVE_SHOP
     * returns (null, null) without touching a data source or analytics.
     */
    suspend fun fetchSearchResults(shopRequest: ShopRequest): Pair<FlightSearchResultsResponse?, ErrorDetail?> {
        // Everything below runs on the IO dispatcher, including the analytics calls.
        return withContext(Dispatchers.IO) {
            return@withContext when (shopRequest.requestType) {
                BookingFlow.SHOP -> {
                    // Started before the data source call, so each SHOP outcome below can close it
                    // with a success or failure end.
                    startShopTransaction()
                    when (val result =
                        sfafFlightSearchResultsDataSource
                            .initiateFlightSearch(
                                shopRequest,
                                togglesManager.isFeatureEnabled("brown_out_flight_search")
                            )
                    ) {
                        is SuccessResult -> {
                            // Only non-null data counts as success; a SuccessResult whose data is
                            // null falls through to the run block.
                            result.data?.let {
                                endShopSuccessTransaction()
                                Pair(
                                    FlightSearchResultsResponse(
                                        result.data as FlightSearchShopResultsResponse,
                                        shopRequest.requestType,
                                        shopRequest.priceType,
                                        shopRequest.tripType,
                                        shopRequest.cacheKey
                                    ),
                                    null
                                )
                            }
                                ?: run {
                                // Example: a SuccessResult with null data records "Null Response"
                                // in analytics, but the caller receives a default ErrorDetail
                                // without that message.
                                endShopFailureTransaction(ErrorDetail(errorMessage = "Null Response"))
                                Pair(null, ErrorDetail())
                            }
                        }

                        is ErrorResult -> {
                            // Only an error code equal to "429" also sends event 4 to
                            // CustomerInsights, with the message or an empty string; a null error
                            // or code yields null here, and null.equals("429") is false, so
                            // nothing is sent.
                            if ((result.error as ErrorDetail?)?.errorCode.equals("429", ignoreCase = true)) {
                                CustomerInsights.trackEvent(4,
                                    (result.error as ErrorDetail?)?.errorMessage ?: "")
                            }
                            // The transaction is closed as a failure before the same error, which
                            // may be null, is returned.
                            endShopFailureTransaction(result.error as ErrorDetail?)
                            Pair(null, result.error as ErrorDetail?)
                        }
                    }
                }

                BookingFlow.NATIVE_SHOP -> {
                    // The native path always passes false for the flag and records no analytics
                    // transaction.
                    when (val response = nativeFlightSearchResultsDataSource.initiateFlightSearch(shopRequest, false)) {
                        is SuccessResult -> {
                            Pair(
                                FlightSearchResultsResponse(
                                    response.data as NativeSearchResultsResponse,
                                    shopRequest.requestType
                                ), null
                            )
                        }

                        is ErrorResult -> {
                            Pair(null, response.error as ErrorDetail?)
                        }
                    }
                }

                else ->
                    Pair(null, null)
            }
        }
    }

    /**
     * Routing depends on "shop2" appearing anywhere in hypertextReference; a missing payload is
     * sent to either data source as an empty string.
     */
    suspend fun fetchSearchResultsFromDeepLink(link: Link): Pair<FlightSearchResultsResponse?, ErrorDetail?> {
        return withContext(Dispatchers.IO) {
            if (link.hypertextReference.contains("shop2")) {
                startShopDeeplinkTransaction()
                when (val result =
                    sfafFlightSearchResultsDataSource
                        .initiateFlightSearchFromDeepLink(
                            link.hypertextReference,
                            link.payload ?: "",
                            togglesManager.isFeatureEnabled("brown_out_flight_search")
                        )
                ) {
                    is SuccessResult -> {
                        result.data?.let {
                            endShopSuccessDeeplinkTransaction()
                            // With no ShopRequest, the response is tagged BookingFlow.SHOP, with
                            // empty strings and null in the places where fetchSearchResults passes
                            // priceType, tripType and cacheKey.
                            Pair(
                                FlightSearchResultsResponse(
                                    result.data as FlightSearchShopResultsResponse,
                                    BookingFlow.SHOP,"","",null
                                ),
                                null
                            )
                        } ?: run {
                            // As in fetchSearchResults, analytics gets "Null Response" while the
                            // caller gets a default ErrorDetail.
                            endShopFailureDeeplinkTransaction(ErrorDetail(errorMessage = "Null Response"))
                            Pair(null, ErrorDetail())
                        }

                    }

                    is ErrorResult -> {
                        // Same "429" check as the shop path: the event is sent only when the code
                        // matches, with an empty message if the error has none.
                        if ((result.error as ErrorDetail?)?.errorCode.equals("429", ignoreCase = true)) {
                            CustomerInsights.trackEvent(4,
                                (result.error as ErrorDetail?)?.errorMessage ?: "")
                        }
                        endShopFailureDeeplinkTransaction(result.error as ErrorDetail?)
                        Pair(null, result.error as ErrorDetail?)
                    }
                }
            } else {
                // Any link without "shop2" goes to the native source and is tagged NATIVE_SHOP,
                // with no analytics transaction.
                when (val response = nativeFlightSearchResultsDataSource
                    .initiateFlightSearchFromDeepLink(
                        link.hypertextReference,
                        link.payload ?: "",
                        false
                    )
                ) {
                    is SuccessResult -> {
                        Pair(
                            FlightSearchResultsResponse(
                                response.data as NativeSearchResultsResponse,
                                BookingFlow.NATIVE_SHOP
                            ), null
                        )
                    }

                    is ErrorResult -> {
                        Pair(null, response.error as ErrorDetail?)
                    }
                }
            }
        }
    }

    /**
     * Starts "SFAF Merch Flight Shop" when shop_merch_2 is on in togglesManager, otherwise "SFAF
     * Flight Shop".
     */
    @VisibleForTesting
    internal fun startShopTransaction() {
        if (togglesManager.isFeatureEnabled("shop_merch_2")) {
            AnalyticsTracker.start("SFAF Merch Flight Shop")
        } else {
            AnalyticsTracker.start("SFAF Flight Shop")
        }
    }

    /**
     * Picks the deep link transaction name from the same flag as startShopTransaction.
     */
    @VisibleForTesting
    internal  fun startShopDeeplinkTransaction() {
        if (togglesManager.isFeatureEnabled("shop_merch_2")) {
            AnalyticsTracker.start("SFAF Merch Shopping Deeplink")
        } else {
            AnalyticsTracker.start("SFAF Shopping Deeplink")
        }
    }

    /**
     * Reads shop_merch_2 from DeltaApplication.environmentsManager, not togglesManager, so it ends
     * the name started earlier only if both sources report the same flag value.
     */
    @VisibleForTesting
    internal  fun endShopSuccessTransaction() {
        if (DeltaApplication.environmentsManager.isFeatureEnabled("shop_merch_2")) {
            AnalyticsTracker.end("SFAF Merch Flight Shop")
        } else {
            AnalyticsTracker.end("SFAF Flight Shop")
        }
    }

    /**
     * Closes whichever deep link name startShopDeeplinkTransaction opened under the same
     * togglesManager flag.
     */
    @VisibleForTesting
    internal fun endShopSuccessDeeplinkTransaction() {
        if (togglesManager.isFeatureEnabled("shop_merch_2")) {
            AnalyticsTracker.end("SFAF Merch Shopping Deeplink")
        } else {
            AnalyticsTracker.end("SFAF Shopping Deeplink")
        }
    }

    /**
     * Records the error message with code 0 and then ends the transaction under the same name; a
     * null error records a null message.
     */
    @VisibleForTesting
    internal fun endShopFailureTransaction(error: ErrorDetail?) {
        if (DeltaApplication.environmentsManager.isFeatureEnabled("shop_merch_2")) {
            AnalyticsTracker.trackError("SFAF Merch Flight Shop", 0, error?.errorMessage)
            AnalyticsTracker.end("SFAF Merch Flight Shop")
        } else {
            AnalyticsTracker.trackError("SFAF Flight Shop", 0, error?.errorMessage)
            AnalyticsTracker.end("SFAF Flight Shop")
        }
    }

    /**
     * Same error-then-end order as endShopFailureTransaction, but the flag comes from
     * togglesManager.
     */
    @VisibleForTesting
    internal fun endShopFailureDeeplinkTransaction(error: ErrorDetail?) {
        if (togglesManager.isFeatureEnabled("shop_merch_2")) {
            AnalyticsTracker.trackError("SFAF Merch Shopping Deeplink", 0, error?.errorMessage)
            AnalyticsTracker.end("SFAF Merch Shopping Deeplink")
        } else {
            AnalyticsTracker.trackError("SFAF Shopping Deeplink", 0, error?.errorMessage)
            AnalyticsTracker.end("SFAF Shopping Deeplink")
        }
    }
}
