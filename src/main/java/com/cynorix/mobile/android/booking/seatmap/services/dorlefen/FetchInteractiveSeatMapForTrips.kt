/*
 * Fetches a trips seat map through the DorleFen networking layer and turns the outcome into an
 * ApiResult holding either a SeatMapResponse or a TripsSeatMapError. A feature toggle sets the
 * brownout flag; when it is on, no network call is made and a 503 error result is built from the
 * bundled JSON. Otherwise a client is created and a backoff check may cut the call short. The
 * response is then fetched by content type, and DorleFen's shared failures map is cleared on
 * success or advanced on failure. The private helpers parse response bodies with Gson into success
 * or error results, and the client is closed in finally on every path after it is created.
 */
package com.cynorix.mobile.android.booking.seatmap.services.dorlefen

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
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request.TripsSeatMapAirlineRequest
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request.TripsSeatMapRequest
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.TripsSeatMapError
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * Error body shared by the brownout and backoff results; toErrorResult parses it into a
 * TripsSeatMapError.
 */
private const val ServiceUnavailableJson =
    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"

/**
 * Reads togglesManager from the SeatMapDataSource receiver; coroutine cancellation is rethrown
 * rather than mapped to a result.
 */
suspend fun SeatMapDataSource.fetchInteractiveSeatMapForTrips(
    seatMapRequest: TripsSeatMapRequest,
): ApiResult<SeatMapResponse, TripsSeatMapError> {
    val dorleFen = DorleFen

    val airlineRequest = TripsSeatMapAirlineRequest(
        seatMapRequest = seatMapRequest,
        enableAPIBrownout = togglesManager.isFeatureEnabled("zulu_mytrips_seatmap_brown_out")
    )

    // The logger is looked up by the request's domain identifier and may be null, so every log
    // call is optional and createHttpClient gets a fresh AirlineLogger instead.
    val airlineLogger = dorleFen.domains[airlineRequest.domainIdentifier.value]
    airlineLogger?.log("DorleFen initialized with domain: ${airlineLogger.domain}", LogLevel.Info())

    // The cache policy is read but does not change how the request is made.
    airlineRequest.cachePolicy

    // The brownout branch returns before any client exists, so nothing needs closing there.
    return if (airlineRequest.enableAPIBrownout) {
        airlineLogger?.logError(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
        AirlineResponse(
            statusCode = HttpStatusCode.ServiceUnavailable,
            errorBody = ServiceUnavailableJson
        ).toErrorResult()
    } else {
        val client = dorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
        // This key indexes the shared failures map: it is read by the backoff check, removed on
        // success and rewritten on failure.
        val cacheKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)
        return try {
            if (airlineRequest.enableBackoff) {
                val backoffState = dorleFen.failures[cacheKey]
                // The call is skipped without any network request only when an earlier failure is
                // recorded under this key and DorleFen still judges it inside the retry
                // window.
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    airlineLogger?.log(
                        "${dorleFen.buildCacheKey(airlineLogger, airlineRequest)} will be backed off.",
                        LogLevel.Info()
                    )
                    // Thrown inside the try so the catch block can build a TooEarly (425) result;
                    // the catch skips this exception when counting failures, so a skipped call
                    // never extends the backoff.
                    throw BackoffException()
                }
            }
            val response: HttpResponse = when (airlineRequest.contentType) {
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    // Image and PDF content types take the upload path, which needs the request as
                    // an UploadAirlineRequest.
                    dorleFen.createHttpResponseForUpload(
                        client,
                        airlineRequest as UploadAirlineRequest
                    )
                }

                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(
                        client,
                        airlineRequest,
                        airlineLogger
                    )
                }

                else -> {
                    val initialHttpResponse: HttpResponse =
                        dorleFen.createHttpResponse(client, airlineRequest, airlineLogger)
                    // While the status stays 202, the request's callback handler produces the next response.
                    var httpResponse: HttpResponse = initialHttpResponse
                    // Without a callback handler, a 202 response is returned as it is; with one,
                    // the loop ends only when the handler returns a status other than 202.
                    airlineRequest.callbackResponseHandler?.let { callbackResponseHandler ->
                        while (httpResponse.status.value == 202) {
                            httpResponse = callbackResponseHandler.handleResponse(
                                client,
                                httpResponse,
                                airlineRequest,
                                airlineLogger
                            )
                        }
                    }
                    httpResponse
                }
            }
            // The body is read as a String here, before finally closes the client; any response
            // that reaches this point becomes a success result whatever its status.
            val airlineResponse =
                AirlineResponse(
                    response.status,
                    response.body<String>()
                )
            // Clearing the record means the next call under this key starts with no backoff
            // history.
            if (airlineRequest.enableBackoff) {
                dorleFen.failures.remove(cacheKey)
            }
            airlineResponse.toSuccessResult()
        } catch (throwable: Throwable) {
            if (throwable is CancellationException) throw throwable
            if (airlineRequest.enableBackoff && throwable !is BackoffException) {
                // Example: with two failures recorded, the new state has failureCount 3 and the
                // current time; a first failure starts at 1.
                val failureCount = (dorleFen.failures[cacheKey]?.failureCount ?: 0)
                val backoffState = BackoffState(
                    failureCount = (failureCount + 1),
                    failureTime = Instant.now()
                )
                dorleFen.failures[cacheKey] = backoffState
                airlineLogger?.log(
                    "${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.",
                    LogLevel.Info()
                )
            }
            airlineLogger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $throwable",
                LogLevel.Error()
            )
            // The backoff result reports the stored count unchanged, since the count was not
            // increased above for this exception.
            if (throwable is BackoffException) {
                val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                airlineLogger?.logError(
                    BackoffException(
                        "URL: ${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}, FailureCount: $failureCount"
                    )
                )
                AirlineResponse(
                    statusCode = HttpStatusCode.TooEarly,
                    errorBody = ServiceUnavailableJson
                ).toErrorResult()
            } else if (throwable is AirlineException) {
                // AirlineException carries the server's status, body and headers, so the error
                // result reflects the real response.
                AirlineResponse(
                    statusCode = throwable.httpErrorCode,
                    errorBody = throwable.httpErrorBody,
                    headers = throwable.responseHeaders
                ).toErrorResult()
            } else {
                // Any other throwable gives an error result with no parsed error body.
                ErrorResult(null)
            }
        } finally {
            airlineLogger?.log("About to call client.close() and return the response", LogLevel.Info())
            // Runs after the success result, after every error result and also when cancellation
            // is rethrown.
            client.close()
        }
    }
}

/**
 * Logs and returns null on any parse exception, so a malformed body yields a result holding null
 * rather than a thrown error.
 */
private fun <T> AirlineResponse.parseJson(json: String, type: Class<T>): T? =
    try {
        GsonFactory.createGson().fromJson(json, type)
    } catch (e: Exception) {
        Log.e(tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
        null
    }

/**
 * A null error body also gives ErrorResult(null).
 */
private fun AirlineResponse.toErrorResult(): ApiResult<SeatMapResponse, TripsSeatMapError> =
    ErrorResult(errorBody?.let { parseJson(it, TripsSeatMapError::class.java) })

private fun AirlineResponse.toSuccessResult(): ApiResult<SeatMapResponse, TripsSeatMapError> {
    // The body is copied to a local so the null check and its later uses refer to the same value.
    val responseBody = body
    return SuccessResult(
        if (responseBody != null) {
            // When the two classes match, the raw text is wrapped with the media type from the
            // content-type header; otherwise Gson parses it into SeatMapResponse.
            if (SeatMapResponse::class == ResponseBody::class) {
                responseBody.toResponseBody(headers?.get("content-type")?.toMediaTypeOrNull()) as SeatMapResponse
            } else {
                parseJson(responseBody, SeatMapResponse::class.java)
            }
        } else {
            // A response with no body still counts as a success, carrying null.
            null
        }
    )
}
