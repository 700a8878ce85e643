/*
 * Sends the initial authentication request through the shared DorleFen client and turns the
 * outcome into an ApiResult holding either a parsed PingAuthenticationApiResponse or a PingError.
 * sendInitialRequest builds the request and returns a canned 503 error when brownout is enabled.
 * It refuses calls still in retry backoff, picks a transport by content type, and hands the body
 * to the two private Gson parsers. Backoff bookkeeping lives in the shared DorleFen.failures map
 * under a per-request cache key: a success removes the entry, and each failure other than
 * BackoffException increments its count. Once the try block is entered, the HTTP client is closed
 * in finally on every exit path.
 */
package com.cynorix.mobile.android.core.domain.authentication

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
import com.cynorix.mobile.android.core.domain.authentication.model.PingError
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import logging.LogLevel
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Shared error body for the brownout and backoff paths, so parsePingError builds a PingError from
 * this canned message rather than from a server reply.
 */
private const val SERVICE_UNAVAILABLE_JSON =
    "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"

internal suspend fun sendInitialRequest(
    mfaAction: MfaAction?,
    codeChallenge: String
): ApiResult<PingAuthenticationApiResponse, PingError> {
    val dorleFen = DorleFen
    val airlineRequest = InitiateAuthenticationAirlineRequest(mfaAction, codeChallenge)

    // The logger is looked up by the request's domain identifier and may be null, which is why
    // every log call below is null-safe.
    val airlineLogger = dorleFen.domains[airlineRequest.domainIdentifier.value]
    airlineLogger?.log(
        "DorleFen initialized with domain: ${airlineLogger.domain}",
        LogLevel.InfoLevel()
    )

    airlineRequest.cachePolicy
    // The brownout check returns before any client is created, so nothing needs closing on this
    // path.
    if (airlineRequest.enableAPIBrownout) {
        airlineLogger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))

        val airlineResponse = AirlineResponse(
            statusCode = HttpStatusCode.ServiceUnavailable,
            errorBody = SERVICE_UNAVAILABLE_JSON
        )
        return ErrorResult(parsePingError(airlineResponse))
    }

    // createHttpClient is always given a non-null logger, falling back to a default AirlineLogger,
    // while the log calls below keep using the nullable one.
    val safeLogger = airlineLogger ?: AirlineLogger()
    val client: HttpClient = dorleFen.createHttpClient(airlineRequest, safeLogger)
    val cacheKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)
    try {
        if (airlineRequest.enableBackoff) {
            // Only an existing failure entry can block the call. Throwing BackoffException routes
            // to the catch branch that returns 425 without recording another failure.
            val backoffState = dorleFen.failures[cacheKey]
            backoffState?.let {
                if (dorleFen.isInRetryBackoff(it)) {
                    airlineLogger?.log(
                        "${dorleFen.buildCacheKey(airlineLogger, airlineRequest)} will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    throw BackoffException()
                }
            }
        }

        var httpResponse = when (airlineRequest.contentType) {
            ContentType.FORM_URL_ENCODED -> {
                dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, airlineLogger)
            }

            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
            }

            else -> {
                var response = dorleFen.createHttpResponse(client, airlineRequest, airlineLogger)

                val callbackHandler = airlineRequest.callbackResponseHandler
                if (callbackHandler != null) {
                    // Keep handing the response to the callback handler while the server answers 202 Accepted
                    while (response.status.value == 202) {
                        // Each handler result replaces response, so the loop ends only once a
                        // status other than 202 comes back.
                        val callbackResponse = callbackHandler.handleResponse(
                            client,
                            response,
                            airlineRequest,
                            airlineLogger
                        )
                        response = callbackResponse
                    }
                }
                response
            }
        }

        // Any response that reaches this point ends in a SuccessResult whatever its status, though
        // the parsed payload may be null.
        val receiveBody = httpResponse.call.body<String>()
        val airlineResponse = AirlineResponse(httpResponse.status, receiveBody)

        if (airlineRequest.enableBackoff) {
            // Removing the entry resets the failure count, so the next failure is recorded as 1
            // again.
            dorleFen.failures.remove(cacheKey)
        }

        return SuccessResult(parsePingAuthenticationResponse(airlineResponse))
    } catch (e: Throwable) {
        // Cancellation is rethrown so coroutine cancellation propagates instead of being reported
        // as an error or counted toward backoff.
        if (e is CancellationException) throw e
        if (airlineRequest.enableBackoff && e !is BackoffException) {
            // Example: with a stored count of 2 the new state records 3 and the current time, and
            // with no entry it records 1.
            val currentFailureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
            val newState = BackoffState(
                failureCount = currentFailureCount + 1,
                failureTime = Instant.now()
            )
            dorleFen.failures[cacheKey] = newState
            airlineLogger?.log(
                "${dorleFen.buildCacheKey(
                    airlineLogger, airlineRequest
                )}  is being monitored for backoff. It has failed ${newState.failureCount} times.",
                LogLevel.InfoLevel()
            )
        }

        airlineLogger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $e",
            LogLevel.ErrorLevel()
        )
        when (e) {
            is BackoffException -> {
                // This path does not increment the count, so it reports the value left by earlier
                // failures.
                val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
                airlineLogger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}, FailureCount: $failureCount"))

                // Answers 425 Too Early with the canned body so the caller sees a refusal distinct
                // from the brownout 503.
                val airlineResponse = AirlineResponse(
                    statusCode = HttpStatusCode.TooEarly,
                    errorBody = SERVICE_UNAVAILABLE_JSON
                )
                return ErrorResult(parsePingError(airlineResponse))
            }

            is AirlineException -> {
                // AirlineException carries the server's status, body and headers, so here the
                // PingError is parsed from the real error reply.
                val airlineResponse = AirlineResponse(
                    e.httpErrorCode,
                    errorBody = e.httpErrorBody,
                    headers = e.responseHeaders
                )
                return ErrorResult(parsePingError(airlineResponse))
            }

            else -> {
                // Any other throwable yields an ErrorResult with no PingError, leaving the caller
                // without a code or message.
                return ErrorResult(null)
            }
        }
    } finally {
        airlineLogger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
        client.close()
    }
}

private fun parsePingError(airlineResponse: AirlineResponse): PingError? {
    // A missing error body gives null. Malformed JSON is logged under the response tag and also
    // gives null, so callers must handle ErrorResult(null).
    val errorResponseBody = airlineResponse.errorBody ?: return null

    return try {
        GsonFactory.createGson().fromJson(errorResponseBody, PingError::class.java)
    } catch (e: Exception) {
        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
        null
    }
}

private fun parsePingAuthenticationResponse(airlineResponse: AirlineResponse): PingAuthenticationApiResponse? {
    // A missing body gives null inside the SuccessResult, and a Gson parse failure below does the
    // same.
    val receiveBody = airlineResponse.body ?: return null

    if (PingAuthenticationApiResponse::class == ResponseBody::class) {
        val mediaType = airlineResponse.headers?.get("content-type")?.toMediaTypeOrNull()
        return receiveBody.toResponseBody(mediaType) as PingAuthenticationApiResponse
    }

    return try {
        GsonFactory.createGson().fromJson(receiveBody, PingAuthenticationApiResponse::class.java)
    } catch (e: Exception) {
        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
        null
    }
}
