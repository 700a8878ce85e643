/*
 * Fetches flight-change offer search results through the DorleFen client and returns them as a
 * success or error result. It builds a request for one of two domain and path pairs. When brownout
 * is enabled, it returns a fixed 503-style error before any HTTP client exists. Otherwise it
 * checks a shared failure map, keyed by cache key, and refuses calls that are still in backoff.
 * Response bodies are parsed with Gson, and error bodies go through parseErrorDetail into
 * ErrorDetail. Thrown failures increase the shared backoff counter, a received response clears it,
 * and the finally block closes the client however the try block ends.
 */
package com.cynorix.mobile.android.booking.repository

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.android.booking.flightchange.model.request.FlightChangeSearchResultsAirlineRequest
import com.cynorix.mobile.android.booking.flightchange.model.request.FlightChangeSearchResultsRequest
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Returns null when there is no error body or when Gson throws. The exception is logged instead of
 * propagated, so callers still build an ErrorResult, possibly with a null detail.
 */
private fun AirlineResponse.parseErrorDetail(): ErrorDetail? {
    return try {
        this.errorBody?.let { GsonFactory.createGson().fromJson(it, ErrorDetail::class.java) }
    } catch (e: Exception) {
        Log.e(tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
        null
    }
}

suspend fun fetchFlightChangeOfferSearch(
    request: FlightChangeSearchResultsRequest,
    isZulu: Boolean
): ApiResult<FlightChangeSearchResultsResponse, ErrorDetail> {
    var airlineResponse: AirlineResponse? = null
    val dorleFen = DorleFen
    // When isZulu is true, the request uses domain "aws_mobile_private" and a path prefixed with
    // "offers/". Otherwise it uses "v4" and the shorter path.
    val airlineRequest: AirlineRequest = FlightChangeSearchResultsAirlineRequest(
        request,
        if (isZulu) "aws_mobile_private" else "v4",
        if (isZulu) "offers/mbl-flightchange/v1/offers" else "mbl-flightchange/v1/offers"
    )

    // The logger is null when the domain is not registered. Every log call here uses a null-safe
    // call, and client creation falls back to a new AirlineLogger.
    val logger = dorleFen.domains[airlineRequest.domainIdentifier.value]
    logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())

    val cachePolicy = airlineRequest.cachePolicy

    // Brownout returns before the client is created, so there is nothing to close. The fixed JSON
    // body is parsed into ErrorDetail like a server error would be.
    if (airlineRequest.enableAPIBrownout) {
        logger?.logError(
            BrownoutException(
                "${airlineRequest.endpoint} is not available due to Brownout."
            )
        )
        airlineResponse = AirlineResponse(
            HttpStatusCode.ServiceUnavailable,
            errorBody =
            "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        )
        val airlineModel = airlineResponse.parseErrorDetail()
        return ErrorResult(airlineModel)
    }

    val client = dorleFen.createHttpClient(airlineRequest, logger ?: AirlineLogger())
    val cacheKey = dorleFen.getCacheKey(logger, airlineRequest)
    try {
        // If a failure record exists and isInRetryBackoff reports it is still waiting,
        // BackoffException is thrown. The catch block recognizes this exception and does not count
        // it as a new failure.
        if (airlineRequest.enableBackoff) {
            dorleFen.failures[cacheKey]?.let {
                if (dorleFen.isInRetryBackoff(it)) {
                    logger?.log(
                        "${
                            dorleFen.buildCacheKey(
                                logger,
                                airlineRequest
                            )
                        } will be backed off.", LogLevel.InfoLevel()
                    )
                    throw BackoffException()
                }
            }
        }

        // Pick the request method by content type
        val response = when (airlineRequest.contentType) {
            // Handle form-urlencoded requests
            ContentType.FORM_URL_ENCODED -> {
                dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
            }

            ContentType.PNG,
            ContentType.JPEG,
            ContentType.PDF -> {
                // For PNG, JPEG and PDF content types the request must be an UploadAirlineRequest.
                // Otherwise the cast throws, and the catch block handles it as an unrecognized
                // error.
                dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
            }

            else -> {
                // The 202 loop ends only when the callback returns a different status. With no
                // callback handler, a 202 response is returned unchanged.
                var result = dorleFen.createHttpResponse(client, airlineRequest, logger)

                // Keep handing 202 Accepted responses to the callback handler until another status arrives
                airlineRequest.callbackResponseHandler?.let { callback ->
                    while (result.status.value == 202) {
                        result = callback.handleResponse(client, result, airlineRequest, logger)
                    }
                }
                result
            }
        }

        val responseBody = response.body<String>()

        airlineResponse = AirlineResponse(
            response.status,
            responseBody
        )

        // Reaching this point removes the failure record, so the next failure starts counting from
        // 1 again.
        if (airlineRequest.enableBackoff)
            dorleFen.failures.remove(cacheKey)

        val airlineModel = airlineResponse.body?.let {
            // Raw response bodies are passed through without JSON parsing
            if (FlightChangeSearchResultsResponse::class == ResponseBody::class) {
                it.toResponseBody(
                    airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                ) as FlightChangeSearchResultsResponse
            } else {
                // A null body or a Gson parse failure yields a null model. SuccessResult can
                // therefore carry null even though a response arrived.
                try {
                    GsonFactory.createGson()
                        .fromJson(it, FlightChangeSearchResultsResponse::class.java)
                } catch (e: Exception) {
                    Log.e(
                        airlineResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t" + e.message
                    )
                    null
                }
            }
        }
        return SuccessResult(airlineModel)
    } catch (error: Throwable) {
        // Rethrowing keeps coroutine cancellation working instead of turning it into an
        // ErrorResult and counting it as a failure.
        if (error is CancellationException) throw error
        // For example, a stored failureCount of 2 becomes BackoffState(3, now), and a missing
        // record becomes 1. Refused calls (BackoffException) are excluded, so they do not lengthen
        // the count.
        if (airlineRequest.enableBackoff && error !is BackoffException) {
            val currentFailures = dorleFen.failures[cacheKey]?.failureCount ?: 0
            val newFailureData =
                BackoffState(currentFailures + 1, Instant.now())
            dorleFen.failures[cacheKey] = newFailureData
            logger?.log(
                "${
                    dorleFen.buildCacheKey(
                        logger,
                        airlineRequest
                    )
                }  is being monitored for backoff. It has failed ${newFailureData.failureCount} times.",
                LogLevel.InfoLevel()
            )
        }
        logger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $error",
            LogLevel.ErrorLevel()
        )
        if (error is BackoffException) {
            val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
            logger?.logError(
                BackoffException(
                    "URL: ${dorleFen.buildCacheKey(logger, airlineRequest)}, FailureCount: $failureCount"
                )
            )
            // A backoff refusal is reported with HTTP 425 TooEarly but the same fixed body as
            // brownout, so callers see the same ErrorDetail.
            airlineResponse = AirlineResponse(
                HttpStatusCode.TooEarly,
                errorBody =
                "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            val airlineModel = airlineResponse.parseErrorDetail()
            return ErrorResult(airlineModel)
        }
        if (error is AirlineException) {
            // The status, body and headers come from the AirlineException, so the server's own
            // error body is what gets parsed into ErrorDetail.
            airlineResponse = AirlineResponse(
                error.httpErrorCode,
                errorBody = error.httpErrorBody,
                headers = error.responseHeaders
            )
            val airlineModel = airlineResponse.parseErrorDetail()
            return ErrorResult(airlineModel)
        }
        // Any other throwable, including a failed cast, gives an ErrorResult with no detail.
        return ErrorResult(null)
    } finally {
        logger?.log(
            "About to call client.close() and return the response",
            LogLevel.InfoLevel()
        )
        // This runs after every return in the try and catch blocks, and also when
        // CancellationException is rethrown.
        client.close()
    }
}
