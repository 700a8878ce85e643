/*
 * Retrieves a flight-change order through the DorleFen middleware and wraps the result in a
 * SuccessResult or ErrorResult. orderRetrieve builds the request and returns early on brownout or
 * an active backoff. Otherwise it sends the call by content type and turns the body into the
 * response model with parseResponse. Failures update the shared DorleFen.failures map, keyed by
 * the client cache key, and are mapped to ErrorDetail through parseError. Both parse helpers end
 * in parseGson, which returns null on bad JSON instead of throwing.
 */
package com.cynorix.mobile.android.booking.flightchange.repository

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
import com.cynorix.mobile.android.core.domain.booking.flightchange.request.FlightChangeOrderRetrieveAirlineRequest
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeOrderRetrieveResponse
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import io.ktor.http.HttpStatusCode
import io.ktor.util.reflect.typeInfo
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException

internal suspend fun orderRetrieve(
    isZulu: Boolean,
    recordLocatorId: String
): ApiResult<FlightChangeOrderRetrieveResponse, ErrorDetail> {
    // isZulu picks both service and path, for example true gives "aws_mobile_private" with the
    // "offers/" prefixed path, while false gives "v4" with the bare path.
    val serviceName = if (isZulu) "aws_mobile_private" else "v4"
    val endpoint = if (isZulu) "offers/mbl-flightchange/v1/orders/retrieve" else "mbl-flightchange/v1/orders/retrieve"
    val request = FlightChangeOrderRetrieveAirlineRequest(recordLocatorId, endpoint, serviceName)
    val dorleFen = DorleFen
    // The domain logger may be absent, so every later log call is null-safe and client creation
    // falls back to a new AirlineLogger.
    val airlineMiddlewareLogger = dorleFen.domains[request.domainIdentifier.value]

    if (airlineMiddlewareLogger != null) {
        airlineMiddlewareLogger.log("DorleFen initialized with domain: ${airlineMiddlewareLogger.domain}", LogLevel.InfoLevel())
    }

    request.cachePolicy

    // A brownout returns a fixed 503 error body before any client exists, so there is nothing to
    // close on this path.
    if (request.enableAPIBrownout) {
        airlineMiddlewareLogger?.logException(
            BrownoutException("${request.endpoint} is not available due to Brownout.")
        )
        return ErrorResult(
            parseError(
                AirlineResponse(
                    HttpStatusCode.ServiceUnavailable,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
            )
        )
    }

    // The client is created outside the try block but is closed in the finally block on every
    // return or throw that follows.
    val client = dorleFen.createHttpClient(request, airlineMiddlewareLogger ?: AirlineLogger())
    val httpClientCacheKey = dorleFen.getCacheKey(airlineMiddlewareLogger, request)

    try {
        // If a stored failure state is still inside its retry window, the call is skipped by
        // throwing BackoffException, which the catch block turns into a TooEarly error.
        if (request.enableBackoff) {
            val backOffState = dorleFen.failures[httpClientCacheKey]
            if (backOffState != null && dorleFen.isInRetryBackoff(backOffState)) {
                airlineMiddlewareLogger?.log("${dorleFen.buildCacheKey(airlineMiddlewareLogger, request)} will be backed off.", LogLevel.InfoLevel())
                throw BackoffException()
            }
        }

        var res = when (request.contentType) {
            ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(client, request, airlineMiddlewareLogger)
            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> dorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
            else -> {
                var res = dorleFen.createHttpResponse(client, request, airlineMiddlewareLogger)
                val callbackResponseHandler = request.callbackResponseHandler
                if (callbackResponseHandler != null) {
                    // Keep handing the response to the callback handler while the server answers 202 Accepted
                    while (res.status.value == HttpStatusCode.Accepted.value) {
                        // The loop only ends when the handler returns a response whose status is
                        // not 202, so the handler must eventually move the call past Accepted.
                        res = callbackResponseHandler.handleResponse(
                            client,
                            res,
                            request,
                            airlineMiddlewareLogger
                        )
                    }
                }

                res
            }
        }

        var response: AirlineResponse
        // The body is read as a String and kept with the status so that parseResponse can decode
        // it.
        response = AirlineResponse(res.status, res.call.bodyNullable(typeInfo<String>()) as String)

        if (request.enableBackoff) {
            // A success erases the failure history for this key, so the next failure counts from 1
            // again.
            dorleFen.failures.remove(httpClientCacheKey)
        }

        // A null body or unparsable JSON still yields a SuccessResult, with null data.
        return SuccessResult(parseResponse<FlightChangeOrderRetrieveResponse>(response))
    } catch (e: Throwable) {
        // Cancellation is rethrown so coroutine cancellation propagates instead of turning into an
        // error result.
        if (e is CancellationException) throw e
        // Each real failure adds one to the stored count and stamps the current time, for example
        // a count of 2 becomes 3. Skipped calls are excluded, so they do not add to the count.
        if (request.enableBackoff && e !is BackoffException) {
            val failures = dorleFen.failures[httpClientCacheKey]?.failureCount ?: 0

            val backoffState = BackoffState(
                failures + 1,
                Instant.now()
            )
            dorleFen.failures[httpClientCacheKey] = backoffState

            airlineMiddlewareLogger?.log("${dorleFen.buildCacheKey(airlineMiddlewareLogger, request)}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.", LogLevel.InfoLevel())
        }

        airlineMiddlewareLogger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.ErrorLevel())

        if (e is BackoffException) {
            // The count is read after the update above, and for BackoffException that update never
            // runs, so the stored count is unchanged.
            val failureCount = dorleFen.failures[httpClientCacheKey]?.failureCount ?: 0

            airlineMiddlewareLogger?.logException(
                BackoffException("URL: ${dorleFen.buildCacheKey(airlineMiddlewareLogger, request)}, " +
                    "FailureCount: $failureCount")
            )

            return ErrorResult(parseError(AirlineResponse(HttpStatusCode.TooEarly, errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}")))
        }

        if (e is AirlineException) {
            // AirlineException carries the server status, body and headers, so the server's own
            // error payload is parsed into ErrorDetail.
            return ErrorResult(parseError(AirlineResponse(statusCode = e.httpErrorCode, errorBody = e.httpErrorBody, headers = e.responseHeaders)))
        }

        // Any other throwable yields an ErrorResult with no error detail.
        return ErrorResult(null)
    } finally {
        airlineMiddlewareLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
        client.close()
    }
}

private fun parseError(response: AirlineResponse) = parseGson<ErrorDetail>(response.errorBody, response)

private inline fun <reified T: Any> parseResponse(response: AirlineResponse): T? {
    val data = response.body ?: return null

    // For ResponseBody the raw string is wrapped as-is, with its media type taken from the
    // content-type header. That media type is null when the header is missing or unparsable.
    if (T::class == ResponseBody::class) {
        val contentType = response.headers?.get("content-type")?.toMediaTypeOrNull()
        return data.toResponseBody(contentType) as T
    }

    return parseGson<T>(data, response)
}

private inline fun <reified T: Any> parseGson(json: String?, response: AirlineResponse): T? {
    if (json == null) return null

    return try {
        // A parse exception is logged under response.tag and becomes null, so callers see a null
        // model rather than an exception.
        GsonFactory.createGson().fromJson(json, T::class.java)
    } catch (e: Exception) {
        Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")

        null
    }
}
