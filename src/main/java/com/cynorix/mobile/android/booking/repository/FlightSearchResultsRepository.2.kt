package com.cynorix.mobile.android.booking.repository

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.booking.flightchange.model.request.FlightChangeSearchResultsAirlineRequest
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FlightSearchResultsRepository {
    /**
     * Fetches flight change search results and returns either the parsed response
     * or an [ErrorDetail] parsed from the error body (errorCode and errorMessage).
     */
    suspend fun fetchFlightChangeOfferSearch(hyperTextReference: String, payload: String, toggle: Boolean): ApiResult<FlightChangeSearchResultsResponse, ErrorDetail> =
        withContext(Dispatchers.IO) {
            // The toggle only picks the environment name passed to the request: true sends
            // "aws_mobile_private", false sends "v4".
            val env = if (toggle) "aws_mobile_private" else "v4"
            val request = FlightChangeSearchResultsAirlineRequest(hyperTextReference, payload, env)
            // This runs on Dispatchers.IO, so the request never runs on the caller's dispatcher;
            // the ApiResult is returned as is.
            DorleFen.makeRequest<FlightChangeSearchResultsResponse, ErrorDetail>(request)
        }
}
