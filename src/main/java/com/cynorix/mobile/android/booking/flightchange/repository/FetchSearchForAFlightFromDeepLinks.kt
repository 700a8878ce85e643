/*
 * Runs a flight shop search, built from a deep-link reference and payload, through the DorleFen
 * client and turns the outcome into a success or error result. A browned-out request returns a
 * fixed 503 error before any client is made. Otherwise the shared failures map, keyed by the
 * request's cache key, can refuse a call still in retry backoff. The HTTP call is picked by
 * content type, a 202 answer is re-polled through the request's callback handler, and the body is
 * parsed with Gson. Failures raise the backoff count, and every path that creates the client
 * closes it in the finally block.
 */
package com.cynorix.mobile.android.booking.flightchange.repository

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.AirlineRequest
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
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopAirlineRequest
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.FlightSearchShopResultsResponse
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Returns SuccessResult holding the parsed body, or null when there is no body, and ErrorResult
 * holding a parsed error or null otherwise; coroutine cancellation is the only exception rethrown.
 */
internal suspend fun DorleFen.fetchSearchForAFlightFromDeepLinks(hyperTextReference: String, payload: String): ApiResult<FlightSearchShopResultsResponse?, ErrorDetail?> {
    val airlineRequest: AirlineRequest = ShopAirlineRequest(hyperTextReference, payload)
    // The logger is found in the domains map by the request's domain identifier; when none is
    // registered every logging call below is skipped through the safe calls.
    val logger = domains[airlineRequest.domainIdentifier.value] as AirlineLogger?
    logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())
    val currentCachePolicy = airlineRequest.cachePolicy
    if (airlineRequest.enableAPIBrownout) {
        logger?.logError(
            BrownoutException(
                "${airlineRequest.endpoint} is not available due to Brownout."
            )
        )
        // This synthetic 503 response carries a fixed JSON error body, so callers get the same
        // error shape as a server failure without a network call or any change to backoff state.
        val airlineResponse = AirlineResponse(
            HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"" +
                    "Sorry, the app is having technical difficulties. " +
                    "Please try again.\"}"
        )
        return ErrorResult(airlineResponse.parseErrorBody())
    }

    // The HTTP client needs a logger, so a default AirlineLogger stands in when no domain logger
    // was found.
    val client = createHttpClient(airlineRequest, logger ?: AirlineLogger())
    // This key links calls for the same request across invocations, since the failures map
    // outlives this function.
    val urlCacheKey = getCacheKey(logger, airlineRequest)

    return try {
        if (airlineRequest.enableBackoff) {
            val backoffState = failures[urlCacheKey]
            if (backoffState != null) {
                // A request still inside its backoff window fails fast; the catch block turns this
                // exception into an error without raising the failure count.
                if (isInRetryBackoff(backoffState)) {
                    logger?.log("${buildCacheKey(logger, airlineRequest)} will be backed off.", LogLevel.InfoLevel())
                    throw BackoffException()
                }
            }
        }
        var response: HttpResponse = when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                createHttpResponseForFormUrlEncoded(client, airlineRequest, logger)
            }

            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
            }

            else -> {
                val rsp = createHttpResponse(client, airlineRequest, logger)
                airlineRequest.callbackResponseHandler?.let {
                    // If the status code is 202 and we have been provided a callback response handler
                    // we will use the provided response handler to retry requesting the data.
                    var notificationResponse = rsp
                    // The handler is called again for as long as it returns 202, so the loop ends
                    // only when a later response has another status.
                    while (notificationResponse.status.value == 202)
                        notificationResponse = it.handleResponse(client, notificationResponse, airlineRequest, logger)
                    notificationResponse
                } ?: rsp
            }
        }

        val httpResponse = AirlineResponse(response.status, response.call.body<String>())
        if (airlineRequest.enableBackoff) {
            // Any response that reaches this point clears the failure record, so the next failure
            // starts counting from 1 again.
            failures.remove(urlCacheKey)
        }
        val responseBody: FlightSearchShopResultsResponse? = if (httpResponse.body != null) {
            if (FlightSearchShopResultsResponse::class == ResponseBody::class) {
                val mediaType: MediaType? = httpResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                httpResponse.body!!.toResponseBody(mediaType) as FlightSearchShopResultsResponse
            } else {
                httpResponse.body?.let {
                    // A body that fails to parse is logged and becomes an error result with no
                    // error object.
                    try {
                        GsonFactory.createGson().fromJson(it, FlightSearchShopResultsResponse::class.java)
                    } catch (e: Exception) {
                        Log.e(httpResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                        // This return leaves the whole function with an error result; the finally
                        // block still closes the client.
                        return ErrorResult(null)
                    }
                }
            }
        } else {
            null
        }
        SuccessResult(responseBody)
    } catch (e: Throwable) {
        // Cancellation is rethrown before backoff counting so a cancelled coroutine is neither
        // recorded as a failure nor wrapped in a result.
        if (e is CancellationException) throw e
        if (airlineRequest.enableBackoff && e !is BackoffException) {
            // With no earlier record the count starts at 1; an earlier count of 2 becomes 3, with
            // the time reset to now.
            val backoffState = failures[urlCacheKey]?.let {
                BackoffState(it.failureCount + 1, Instant.now())
            } ?: BackoffState(1, Instant.now())
            failures[urlCacheKey] = backoffState
            logger?.log(
                "${buildCacheKey(logger, airlineRequest)} " +
                        " is being monitored for backoff. It has failed ${backoffState.failureCount} times.",
                LogLevel.InfoLevel()
            )
        }
        logger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.ErrorLevel())
        if (e is BackoffException) {
            // The count is only read here, not raised, so a key backed off at 3 failures still
            // reports 3.
            val currentFailureCount = failures[urlCacheKey]?.failureCount ?: 0
            logger?.logError(BackoffException("URL: ${buildCacheKey(logger, airlineRequest)}, FailureCount: $currentFailureCount"))
            // The status is TooEarly, but the body repeats the 503 error payload used for
            // brownout.
            val errorResponse = AirlineResponse(
                HttpStatusCode.TooEarly, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"" +
                        "Sorry, the app is having technical difficulties. " +
                        "Please try again.\"}"
            )
            ErrorResult(errorResponse.parseErrorBody())
        } else if (e is AirlineException) {
            // The exception's status, body and headers are repackaged so parseErrorBody can build
            // the same error object as for a normal failed response.
            val airlineResponse = AirlineResponse(
                e.httpErrorCode
                , errorBody = e.httpErrorBody,
                headers = e.responseHeaders)

            return ErrorResult(airlineResponse.parseErrorBody())
        } else {
            // Any other failure, such as a network error, gives an error result with no error
            // object.
            ErrorResult(null)
        }
    } finally {
        logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
        client.close()
    }
}
