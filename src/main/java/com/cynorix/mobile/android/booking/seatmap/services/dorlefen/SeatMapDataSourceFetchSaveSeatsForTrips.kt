/*
 * Saves seats for a trip through the DorleFen networking layer and wraps the outcome in an
 * ApiResult. An airline request is built from the caller's request and a feature toggle. A
 * brownout returns a fixed 503 error before any network work. Otherwise the shared per-key backoff
 * state in dorleFen.failures is checked, the call is sent according to content type, and the body
 * is parsed with Gson. Thrown errors update that backoff state and are mapped to TripsSeatMapError
 * through parseSeatMapError, and the HTTP client is closed in the finally block once the try has
 * been entered.
 */
package com.cynorix.mobile.android.booking.seatmap.services.dorlefen

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
import com.cynorix.mobile.dorlefen.exception.BackoffException
import com.cynorix.mobile.dorlefen.exception.BrownoutException
import com.cynorix.mobile.dorlefen.gson.GsonFactory
import com.cynorix.mobile.dorlefen.models.AirlineException
import com.cynorix.mobile.dorlefen.models.AirlineLogger
import com.cynorix.mobile.dorlefen.models.AirlineResponse
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.BackoffState
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.dorlefen.UploadAirlineRequest
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request.TripsSaveSeatAirlineRequest
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.request.TripsSaveSeatsRequest
import com.cynorix.mobile.android.booking.seatmap.services.model.TripsSaveSeatResponse
import com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response.TripsSeatMapError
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

suspend fun SeatMapDataSource.saveSeatsForTrips(saveSeatsRequest: TripsSaveSeatsRequest): ApiResult<TripsSaveSeatResponse, TripsSeatMapError> {
    val dorleFen: DorleFen = DorleFen
    // The toggle value goes into the request constructor, and the brownout branch below reads it
    // back as airlineRequest.enableAPIBrownout.
    val airlineRequest =
        TripsSaveSeatAirlineRequest(
            saveSeatsRequest,
            togglesManager.isFeatureEnabled("zulu_mytrips_seatmap_brown_out")
        )
    // The logger is looked up by the request's domain identifier and may be null, so every log
    // call uses a safe call and client creation falls back to a new AirlineLogger.
    val airlineLogger: AirlineLogger? = dorleFen.domains[airlineRequest.domainIdentifier.value]
    airlineLogger?.log(
        "DorleFen initialized with domain: " + airlineLogger.domain,
        LogLevel.InfoLevel()
    )

    airlineRequest.cachePolicy
    // This return comes before the HTTP client is created, so there is no network call and nothing
    // to close. The fixed JSON body goes through parseSeatMapError so callers get the same
    // TripsSeatMapError shape as a server error.
    if (airlineRequest.enableAPIBrownout) {
        airlineLogger?.logError(
            BrownoutException(
                airlineRequest.endpoint + " is not available due to Brownout."
            )
        )
        val httpErrorCode: HttpStatusCode = HttpStatusCode.ServiceUnavailable
        val errorBody: String? =
            "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        val airlineResponse = AirlineResponse(httpErrorCode, null, errorBody, null)
        return ErrorResult(parseSeatMapError(airlineResponse))
    }

    val httpClient = dorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
    // This key indexes dorleFen.failures, which holds backoff state shared across calls for the
    // same request.
    val cacheKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)
    var airlineResponse: AirlineResponse?

    try {
        // If an earlier failure is recorded and isInRetryBackoff still holds for it, the call is
        // skipped by throwing BackoffException, which the catch block turns into an error result.
        if (airlineRequest.enableBackoff) {
            val backoffState = dorleFen.failures[cacheKey]
            if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                airlineLogger?.log(
                    (dorleFen.buildCacheKey(
                        airlineLogger,
                        airlineRequest
                    )
                            + " will be backed off."),
                    LogLevel.InfoLevel()
                )
                throw BackoffException()
            }
        }
        var httpResponse: HttpResponse
        // Dispatch depends on content type. For PNG, JPEG and PDF the request must be an
        // UploadAirlineRequest, because otherwise the cast throws and the generic catch branch
        // returns ErrorResult(null).
        when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> httpResponse =
                dorleFen.createHttpResponseForFormUrlEncoded(
                    httpClient,
                    airlineRequest,
                    airlineLogger
                )

            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> httpResponse = dorleFen.createHttpResponseForUpload(
                httpClient,
                airlineRequest as UploadAirlineRequest
            )

            else -> {
                httpResponse = dorleFen.createHttpResponse(httpClient, airlineRequest, airlineLogger)
                val responseHandler: CallbackResponseHandler? = airlineRequest.callbackResponseHandler
                if (responseHandler != null) {
                    // Hand the response back to the handler for as long as the server answers 202
                    while (httpResponse.status.value == 202) {
                        // Each handler call returns the next response, and the loop stops at the
                        // first status other than 202.
                        httpResponse = responseHandler.handleResponse(
                            httpClient, httpResponse,
                            airlineRequest, airlineLogger
                        )
                    }
                }
            }
        }

        val responseBody: String = httpResponse.call.body()
        airlineResponse = AirlineResponse(httpResponse.status, responseBody, null, null)

        // A success clears the failure record, so the next failure starts counting again from 1.
        if (airlineRequest.enableBackoff) {
            dorleFen.failures.remove(cacheKey)
        }
        val isInstanceOfInterface = TripsSaveSeatResponse::class == ResponseBody::class

        // A null body, or Gson failing to parse the body, gives a null payload, so SuccessResult2
        // can carry null even though the request succeeded.
        var saveSeatResponse = if (airlineResponse.body != null) {
            if (isInstanceOfInterface) {
                val mediaType: MediaType? = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
                (airlineResponse.body ?: "").toResponseBody(mediaType) as TripsSaveSeatResponse
            } else {
                try {
                    GsonFactory.createGson()
                        .fromJson(airlineResponse.body, TripsSaveSeatResponse::class.java)
                } catch (e: Exception) {
                    Log.e(
                        airlineResponse.tag,
                        "There was an exception parsing GSON Model. Message:\t" + e.message
                    )
                    null
                }
            }
        } else {
            null
        }
        return SuccessResult2(saveSeatResponse)
    } catch (t: Throwable) {
        // Cancellation is rethrown before any bookkeeping so coroutine cancellation propagates and
        // is not counted as a failure.
        if (t is CancellationException) throw t
        // The failure count is incremented and stamped with the current time. For example, a
        // stored count of 2 becomes 3, and no stored state becomes 1. BackoffException is excluded
        // so a skipped call does not add to the count or reset the timestamp.
        if (airlineRequest.enableBackoff && t !is BackoffException) {
            val currentState = dorleFen.failures[cacheKey]
            val failures =
                if (currentState != null) currentState.failureCount else 0
            val newState = BackoffState(failures + 1, Instant.now())
            dorleFen.failures[cacheKey] = newState
            airlineLogger?.log(
                (dorleFen
                    .buildCacheKey(airlineLogger, airlineRequest)
                        + "  is being monitored for backoff. It has failed "
                        + newState.failureCount + " times."),
                LogLevel.InfoLevel()
            )
        }
        airlineLogger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $t",
            LogLevel.ErrorLevel()
        )
        // A backed-off call reports the stored count unchanged and returns HTTP 425 (TooEarly),
        // while its body still carries errorCode "503".
        if (t is BackoffException) {
            val currentState = dorleFen.failures[cacheKey]
            val failures =
                if (currentState != null) currentState.failureCount else 0
            airlineLogger?.logError(
                BackoffException(
                    "URL: "
                            + dorleFen.buildCacheKey(airlineLogger, airlineRequest)
                            + ", FailureCount: " + failures
                )
            )
            val httpErrorCode = HttpStatusCode.TooEarly
            val errorBody =
                "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            airlineResponse = AirlineResponse(httpErrorCode, null, errorBody, null)
            return ErrorResult(parseSeatMapError(airlineResponse))
        } else if (t is AirlineException) {
            airlineResponse = AirlineResponse(
                t.httpErrorCode, null,
                t.httpErrorBody, t.responseHeaders
            )
            return ErrorResult(parseSeatMapError(airlineResponse))
        } else {
            // Any other throwable yields an error result with no TripsSeatMapError.
            return ErrorResult(null)
        }
    } finally {
        airlineLogger?.log(
            "About to call client.close() and return the response",
            LogLevel.InfoLevel()
        )
        // The finally block runs after the returns in try and catch and after a rethrow, so the
        // client is closed on each of those paths.
        httpClient.close()
    }
}

/**
 * Only errorBody is read. A null errorBody returns null at once, and JSON that Gson cannot parse
 * is logged under the response tag and also returns null.
 */
private fun parseSeatMapError(airlineResponse: AirlineResponse): TripsSeatMapError? {
    val errorBody = airlineResponse.errorBody ?: return null

    return try {
        GsonFactory.createGson().fromJson(errorBody, TripsSeatMapError::class.java)
    } catch (e: Exception) {
        Log.e(
            airlineResponse.tag,
            "There was an exception parsing GSON Model. Message:\t" + e.message
        )
        null
    }
}
