/*
 * Sends a flight search request through the DorleFen client and turns every outcome into an
 * ApiResult, and gives three other calls a thin wrapper that moves them onto Dispatchers.IO.
 * getSearchFlight builds the request, finds a logger for its domain, returns early on brownout,
 * then checks and updates the backoff record kept in the shared DorleFen.failures map under the
 * request's cache key. It sends the request by content type, polls while the server answers 202,
 * and parses the body. Failures become an ErrorResult, with an ErrorDetail when one can be parsed,
 * and the HTTP client is closed in finally.
 */
package com.cynorix.mobile.android.booking.flightchange.repository

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopAirlineRequest
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.FlightSearchShopResultsResponse
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.ShopFSPMResponseModel
import com.cynorix.mobile.android.basemodule.commons.api.booking.Payload
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeOrderRetrieveResponse
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import logging.LogLevel
import java.time.Instant
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no state of its own; the failure counts and loggers it uses live in the DorleFen object.
 */
class SearchRepository {

    suspend fun getSearchFlight(
        shopRequest: ShopRequest
    ): ApiResult<FlightSearchShopResultsResponse, ErrorDetail> {
        val dorleFen = DorleFen
        val airlineRequest = ShopAirlineRequest(shopRequest)

        // The logger is null when the domain has no entry, so each log call below uses a safe call
        // and client creation falls back to a new AirlineLogger.
        val logger: AirlineLogger? = dorleFen.domains[airlineRequest.domainIdentifier.value]

        logger?.log(
            "DorleFen initialized with domain: ${logger.domain}",
            LogLevel.InfoLevel()
        )
        airlineRequest.cachePolicy
        // Brownout returns before any client exists, so there is nothing to close; the caller gets
        // a parsed 503 ErrorDetail built from a fixed body.
        if (airlineRequest.enableAPIBrownout) {
            logger?.logException(
                BrownoutException("${airlineRequest.endpoint} is not available due to Brownout.")
            )
            val response = AirlineResponse(
                HttpStatusCode.ServiceUnavailable,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            return ErrorResult(response.parseErrorBody<ErrorDetail>())
        }
        // Created before the try so that the finally block can close it on every path that
        // follows.
        val client =
            dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
        // This key is used for every read, clear and increment of the backoff record, so all three
        // refer to the same entry.
        val cacheKey = dorleFen.getCacheKey(logger, airlineRequest)
        return try {
            if (airlineRequest.enableBackoff) {
                // Check for active Backoff
                val backoffState = dorleFen.failures[cacheKey]
                // Throwing here skips the network call; the catch block sees a BackoffException
                // and does not add to the failure count.
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    logger?.log(
                        "${dorleFen.buildCacheKey(
                            logger,
                            airlineRequest
                        )} will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    throw BackoffException()
                }
            }
            val initialResponse = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
                }

                // Upload types are sent only as an UploadAirlineRequest, so the request is cast
                // before the call.
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                }

                else -> {
                    dorleFen.createHttpResponse(client, airlineRequest, logger)
                }
            }

            var response = initialResponse
            if (airlineRequest.contentType != ContentType.FORM_URL_ENCODED
                && airlineRequest.contentType != ContentType.PNG
                && airlineRequest.contentType != ContentType.JPEG
                && airlineRequest.contentType != ContentType.PDF
            ) {
                // Runs only for content types other than form and upload, and only if a callback
                // handler is set; each pass replaces the response, and the loop ends only when the
                // handler returns a status other than 202 or throws.
                airlineRequest.callbackResponseHandler?.let { callbackResponseHandler ->
                    while (response.status.value == 202) {
                        response = callbackResponseHandler.handleResponse(client, response, airlineRequest, logger)
                    }
                }
            }
            val airlineResponse = AirlineResponse(
                statusCode = response.status,
                body = response.call.body<String>()
            )
            // Success removes the record, so the count restarts from zero; because this happens
            // before parsing, a parse failure afterwards records a count of 1.
            if (airlineRequest.enableBackoff) {
                //clear backoff if previously enabled
                with(dorleFen.failures) {
                    remove(cacheKey)
                }
            }
            val result = airlineResponse.parseBody<FlightSearchShopResultsResponse>()
            SuccessResult( result)
        } catch (exception: Throwable) {
            // Cancellation is rethrown so it is neither counted as a failure nor turned into an
            // ErrorResult; finally still closes the client.
            if (exception is CancellationException) throw exception
            if (airlineRequest.enableBackoff && exception !is BackoffException) {
                //Backoff is enabled and the failure request was recorded a failure
                val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                val backoffState = BackoffState(failureCount + 1, Instant.now())
                dorleFen.failures[cacheKey] = backoffState
                logger?.log(
                    "${dorleFen.buildCacheKey(
                        logger,
                        airlineRequest
                    )}  is being monitored for backoff. It has failed ${
                        backoffState.failureCount
                    } times.",
                    LogLevel.InfoLevel()
                )
            }
            logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $exception",
                LogLevel.ErrorLevel()
            )
            // A backed-off call reports 425 TooEarly with the same 503 error body, and the count
            // it logs is the stored one, unchanged by this attempt.
            if (exception is BackoffException) {
                val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                logger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(
                    logger,
                    airlineRequest
                )}, FailureCount: $failureCount"))
                val response = AirlineResponse(
                    HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                ErrorResult(response.parseErrorBody<ErrorDetail>())
            } else if (exception is AirlineException) {
                // The exception carries the HTTP code, body and headers, so the server's error
                // body is parsed into the ErrorDetail.
                val airlineResponse = AirlineResponse(
                    exception.httpErrorCode,
                    errorBody = exception.httpErrorBody,
                    headers = exception.responseHeaders
                )
                val errorDetails = airlineResponse.parseErrorBody<ErrorDetail>()
                ErrorResult(errorDetails)
            } else {
                // Any other throwable, a body parse failure included, gives an ErrorResult with no
                // detail.
                ErrorResult(null)
            }
        } finally {
            logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
            client.close()
        }
    }

    /*
     * The calls below run their request inside Dispatchers.IO, so callers can suspend from the
     * main thread while the network work runs elsewhere.
     */

    suspend fun fetchProductSpecificBrands(
        hyperTextReference: String,
        payload: Payload
    ): ApiResult<ShopFSPMResponseModel, ErrorDetail> {
        // Builds the request object and runs it through its invoke operator on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            FetchProductSpecificBrandsRequest(hyperTextReference, payload)()
        }
    }

    suspend fun orderRetrieve(
        recordLocatorId: String,
        isZulu: Boolean
    ): ApiResult<FlightChangeOrderRetrieveResponse, ErrorDetail> {
        return withContext(Dispatchers.IO) {
            // The fully qualified name picks the top-level orderRetrieve in this package rather
            // than this member of the same name; note that isZulu comes first in its argument
            // list.
            com.cynorix.mobile.android.booking.flightchange.repository.orderRetrieve(isZulu, recordLocatorId)
        }
    }

    /**
     * Generic type arguments are erased at runtime, so this cast does not check the result's type
     * parameters; a mismatch would surface only where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchSearchForAFlightFromDeepLinks(
        hyperTextReference: String,
        payload: String
    ): ApiResult<FlightSearchShopResultsResponse, ErrorDetail> {
        return withContext(Dispatchers.IO) {
            DorleFen.fetchSearchForAFlightFromDeepLinks(hyperTextReference, payload)
                as ApiResult<FlightSearchShopResultsResponse, ErrorDetail>
        }
    }
}
