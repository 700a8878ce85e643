/*
 * Sends a preferred-seat-type update through DorleFen and turns the outcome into an ApiResult
 * holding a PreferenceResponse or a NetworkError. One request object is picked by feature flag. If
 * brownout is on for that request, a fixed 503 error comes back before any client exists.
 * Otherwise a backoff record is checked in the shared dorleFen.failures map, the call is sent by
 * content type, and the body is parsed with Gson. Failures raise that record's count, successes
 * remove it, and the client is closed in a finally block on every path out of the try.
 */
package com.cynorix.mobile.android.profile.repository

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
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.profile.ManageProfilePreferenceAirlineRequest
import com.cynorix.mobile.android.core.domain.profile.request.SeatUpdateRequest
import com.cynorix.mobile.android.profile.model.ManageProfileRequest3
import com.cynorix.mobile.android.profile.model.PreferenceResponse
import com.cynorix.mobile.android.profile.model.ProfilePreferenceSeatTypeRequest
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import logging.LogLevel.ErrorLevel
import logging.LogLevel.InfoLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException

internal suspend fun preferredSeatTypeUpdate(
    isZuluEnabled: Boolean,
    seatUpdateRequest: SeatUpdateRequest,
    isManageProfileFacadeRewriteEnabled: Boolean,
    profilePreferenceSeatTypeRequest: ProfilePreferenceSeatTypeRequest
): ApiResult<PreferenceResponse?, NetworkError?> {
    val dorleFen = DorleFen
    // Only one of the two request arguments is used: seatUpdateRequest when isZuluEnabled is true,
    // profilePreferenceSeatTypeRequest otherwise. Everything below reads only the shared request
    // properties (domain, brownout, backoff, content type, endpoint), so the flag changes what is
    // sent but not how it is handled.
    val request = if (isZuluEnabled) {
        ManageProfilePreferenceAirlineRequest(seatUpdateRequest, isManageProfileFacadeRewriteEnabled)
    } else {
        ManageProfileRequest3(profilePreferenceSeatTypeRequest)
    }
    // The logger lookup can return null, and every later log call uses a safe call, so an unknown
    // domain only silences logging; the client still gets a fresh AirlineLogger.
    val logger = dorleFen.domains[request.domainIdentifier.value]
    logger?.log("DorleFen initialized with domain: " + logger.domain, InfoLevel())
    val cachePolicy = request.cachePolicy

    // This return happens before the client is created, so no request is sent and nothing needs
    // closing. If the fixed JSON fails to parse into NetworkError, the result is
    // ErrorResult(null).
    if (request.enableAPIBrownout) {
        logger?.logException(BrownoutException(request.endpoint + " is not available due to Brownout."))
        val httpErrorCodeUnAvailable = HttpStatusCode.ServiceUnavailable
        val airlineResponse = AirlineResponse(
            httpErrorCodeUnAvailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        )
        var airlineError: NetworkError? = null
        try {
            airlineError = GsonFactory.createGson().fromJson(
                airlineResponse.errorBody,
                NetworkError::class.java
            )
        } catch (e: Exception) {
            Log.e(
                airlineResponse.tag,
                "There was an exception parsing GSON Model. Message:\t" + e.message
            )
        }
        return ErrorResult(airlineError)
    }
    val client = dorleFen.createHttpClient(
        request, logger ?: AirlineLogger()
    )
    // This one key is used to read, remove and increment the failure record, so all three steps
    // track the same entry.
    val key = dorleFen.getCacheKey(logger, request)
    var airlineResponse: AirlineResponse? = null

    try {
        var backoff: BackoffState?
        if (request.enableBackoff) {
            backoff = dorleFen.failures[key]
            if (backoff != null) {
                val backoffStatus = dorleFen.isInRetryBackoff(backoff)
                if (backoffStatus) {
                    logger?.log(
                        dorleFen.buildCacheKey(logger, request) + " will be backed off.",
                        InfoLevel()
                    )
                    throw BackoffException()
                }
            }
        }
        val httpResponse: HttpResponse = when (request.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                dorleFen.createHttpResponseForFormUrlEncoded(client, request, logger)
            }

            // Upload content types go through the upload path, which takes the request as an
            // UploadAirlineRequest.
            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                dorleFen.createHttpResponseForUpload(
                    client,
                    request as UploadAirlineRequest
                )
            }

            else -> {
                var response = dorleFen.createHttpResponse(client, request, logger)
                val callbackResponseHandler = request.callbackResponseHandler
                if (callbackResponseHandler != null) {
                    // Keep handing the response back while the server answers 202 Accepted
                    while (response.status.value == 202) {
                        response = callbackResponseHandler.handleResponse(client, response, request, logger)
                    }
                }
                response
            }
        }
        // Any response that does not throw, whatever its status, reaches this line, and the whole
        // body is read as a String.
        airlineResponse = AirlineResponse(httpResponse.status, httpResponse.body<String>())
        // Clearing the record on success means the next failure starts counting again at 1.
        if (request.enableBackoff) {
            dorleFen.failures.remove(key)
        }

        val airlineResult = airlineResponse.body
        val responseObject: PreferenceResponse? = if (airlineResult != null) {
            if (PreferenceResponse::class == ResponseBody::class) {
                val contentType = airlineResponse.headers?.get("content-type")
                airlineResult.toResponseBody(contentType?.toMediaTypeOrNull()) as PreferenceResponse
            } else {
                // A body that fails to parse is logged and becomes null, so the caller gets
                // SuccessResult(null), the same as for a null body.
                try {
                    GsonFactory.createGson().fromJson(airlineResult, PreferenceResponse::class.java)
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

        return SuccessResult(responseObject)
    } catch (e: Throwable) {
        // Cancellation is rethrown instead of being turned into an ErrorResult, so coroutine
        // cancellation still propagates; the finally block still closes the client.
        if (e is CancellationException) throw e
        // Example: with no record the count is read as 0 and the stored state has count 1 and the
        // current time; a second failure stores 2.
        if (request.enableBackoff && e !is BackoffException) {
            val backoff = dorleFen.failures[key]
            val failureCount = backoff?.failureCount ?: 0
            val state = BackoffState(failureCount + 1, Instant.now())
            dorleFen.failures[key] = state
            logger?.log(
                dorleFen.buildCacheKey(logger, request) + "  is being monitored for backoff. It has failed " + state.failureCount + " times.",
                InfoLevel()
            )
        }
        logger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $e",
            ErrorLevel()
        )
        // A backed-off call is reported with status TooEarly but with the same fixed 503 JSON body
        // as brownout. The count logged is the one already stored, since this path did not
        // increment it.
        if (e is BackoffException) {
            val backoff = dorleFen.failures[key]
            val failureCount = backoff?.failureCount ?: 0
            logger?.logException(
                BackoffException(
                    "URL: " + dorleFen.buildCacheKey(logger, request) +
                        ", FailureCount: " + failureCount
                )
            )
            airlineResponse = AirlineResponse(
                HttpStatusCode.TooEarly,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
            )
            var airlineError: NetworkError? = null
            try {
                airlineError = GsonFactory.createGson().fromJson(
                    airlineResponse.errorBody,
                    NetworkError::class.java
                )
            } catch (exception1: Exception) {
                Log.e(
                    airlineResponse.tag,
                    "There was an exception parsing GSON Model. Message:\t" + exception1.message
                )
            }
            return ErrorResult(airlineError)
        } else if (e is AirlineException) {
            // AirlineException carries the server's status, error body and headers, so the
            // NetworkError is parsed from what the server actually returned; a body that cannot be
            // parsed gives ErrorResult(null).
            val exception = e
            airlineResponse = AirlineResponse(
                exception.httpErrorCode,
                errorBody = exception.httpErrorBody,
                headers = exception.responseHeaders
            )
            var airlineError: NetworkError? = null
            try {
                airlineError = GsonFactory.createGson().fromJson(
                    airlineResponse.errorBody,
                    NetworkError::class.java
                )
            } catch (exception1: Exception) {
                Log.e(
                    airlineResponse.tag,
                    "There was an exception parsing GSON Model. Message:\t" + exception1.message
                )
            }
            return ErrorResult(airlineError)
        } else {
            // Any other throwable, such as a transport error or a parse failure outside the Gson
            // blocks, gives an ErrorResult with no error details.
            return ErrorResult(null)
        }
    } finally {
        logger?.log("About to call client.close() and return the response", InfoLevel())
        // This runs after every return or throw from the try, including the backoff and
        // cancellation paths. It does not run on the brownout path, where no client was created.
        client.close()
    }
}
