/*
 * Runs the booking app's flight search calls on the IO dispatcher, returning an ApiResult that
 * holds either the parsed response or an ErrorDetail. Callers suspend until the call finishes, so
 * their own dispatcher is never blocked. Native searches go through dedicated request objects. The
 * link-based flight-change search builds its request inline and hands it to DorleFen. The class
 * keeps no state, so one instance can serve any number of callers.
 */
package com.cynorix.mobile.android.booking.repository

import androidx.compose.runtime.internal.StabilityInferred

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.flightchange.model.request.FlightChangeSearchResultsAirlineRequest
import com.cynorix.mobile.android.booking.flightchange.model.request.FlightChangeSearchResultsRequest
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.NativeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@StabilityInferred(parameters = 0)
class FlightSearchResultsRepository {
    suspend fun fetchFlightChangeOfferSearch(
        flightChangeSearchResultsRequest: FlightChangeSearchResultsRequest,
        isZulu: Boolean
    ): ApiResult<FlightChangeSearchResultsResponse, ErrorDetail> =
        withContext(Dispatchers.IO) {
            // Fully qualified so it resolves to the package-level function rather than recursing
            // into this member, which has the same parameter list.
            com.cynorix.mobile.android.booking.repository.fetchFlightChangeOfferSearch(
                flightChangeSearchResultsRequest,
                isZulu
            )
        }

    suspend fun fetchNativeFlightSearch(shopRequest: ShopRequest): ApiResult<NativeSearchResultsResponse, ErrorDetail> =
        withContext(Dispatchers.IO) {
            // The request object is constructed and then called through its invoke operator with
            // no arguments.
            FetchNativeFlightSearch(shopRequest)()
        }

    suspend fun fetchNativeFlightSearchLink(
        hyperTextReference: String,
        payload: String
    ): ApiResult<NativeSearchResultsResponse, ErrorDetail> =
        withContext(Dispatchers.IO) {
            FetchNativeFlightSearchLink(hyperTextReference, payload).fetch()
        }

    /**
     * Overload keyed by a link and payload instead of a request object, with toggle selecting the
     * backend environment.
     */
    suspend fun fetchFlightChangeOfferSearch(
        hyperTextReference: String,
        payload: String,
        toggle: Boolean,
    ): ApiResult<FlightChangeSearchResultsResponse, ErrorDetail> =
        withContext(Dispatchers.IO) {
            // For example, toggle true sends "aws_mobile_private" and false sends "v4" with the
            // request.
            val env = if (toggle) "aws_mobile_private" else "v4"
            val request = FlightChangeSearchResultsAirlineRequest(hyperTextReference, payload, env)
            DorleFen.makeRequest<FlightChangeSearchResultsResponse, ErrorDetail>(request)
        }
}
