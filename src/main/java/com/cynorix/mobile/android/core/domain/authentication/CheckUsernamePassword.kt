/*
 * Sends the "checkUsernamePassword" authentication action for a flow through DorleFen and returns
 * an ApiResult holding either a parsed PingAuthenticationApiResponse or a PingError. The brownout
 * check runs first and returns before any HTTP client exists. Otherwise a client and cache key are
 * built, any active backoff is checked, the request is sent according to its content type, and the
 * body is parsed. Failures go through a local handler that raises a failure count per cache key in
 * dorleFen.failures; a success removes that entry, and later calls read it to decide whether to
 * skip the request.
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
import com.cynorix.mobile.android.core.domain.authentication.request.CheckUsernamePasswordRequest
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel2
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

suspend fun checkUsernamePassword(flowID: String, checkUsernamePasswordRequest: CheckUsernamePasswordRequest) : ApiResult<PingAuthenticationApiResponse, PingError> {
    val airlineRequest = AuthenticationActionsAirlineRequest(
        flowID,
        "checkUsernamePassword",
        checkUsernamePasswordRequest
    )

    val dorleFen = DorleFen

    // A domain with no registered logger gives null here, so each later airlineLogger?.log call is
    // skipped.
    val airlineLogger = dorleFen.domains[airlineRequest.domainIdentifier.value] as AirlineLogger?
    airlineLogger?.log("DorleFen initialized with domain: ${airlineLogger.domain}")

    airlineRequest.cachePolicy

    // Returns null both when errorBody is null and when Gson throws, so an ErrorResult can carry
    // no PingError; a parse failure is logged under response.tag.
    fun tryParseErrorResponse(response: AirlineResponse): PingError? {
        val responseBodyString = response.errorBody
        return responseBodyString?.let {
            try {
                GsonFactory.createGson().fromJson(it, PingError::class.java)
            } catch (e: Exception) {
                Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                null
            }
        }
    }

    // The synthesized 503 body goes through the same parser as a real server error, so callers get
    // the same PingError shape.
    if (airlineRequest.enableAPIBrownout) {
        airlineLogger?.logException(BrownoutException("${airlineRequest.endpoint} is not available due to Brownout."))
        val airlineResponse = AirlineResponse(
            statusCode = HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        )
        return ErrorResult(tryParseErrorResponse(airlineResponse))
    }

    // The client always gets a logger: a fresh AirlineLogger is used when the domain has none.
    val client = dorleFen.createHttpClient(airlineRequest, airlineLogger ?: AirlineLogger())
    val cacheKey = dorleFen.getCacheKey(airlineLogger, airlineRequest)

    // In the Gson branch a missing body or a parse exception yields null, which the caller still
    // wraps in SuccessResult.
    suspend fun parseResponse(response: AirlineResponse): PingAuthenticationApiResponse? {
        val parsedResponse = response.body?.let {
            if (PingAuthenticationApiResponse::class == ResponseBody::class) {
                it.toResponseBody(
                    response.headers?.get("content-type")?.let { mediaTypeString ->
                        mediaTypeString.toMediaTypeOrNull()
                    }
                ) as PingAuthenticationApiResponse
            } else {
                try {
                    GsonFactory.createGson().fromJson(it, PingAuthenticationApiResponse::class.java)
                } catch (e: Exception) {
                    Log.e(response.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
                    null
                }
            }
        }
        return parsedResponse
    }

    fun tryHandleFailure(throwable: Throwable): ApiResult<PingAuthenticationApiResponse, PingError> {
        // runCatching also catches CancellationException, so it is rethrown here to keep coroutine
        // cancellation from becoming an ErrorResult.
        if (throwable is CancellationException) throw throwable
        // Example: a stored count of 2 becomes a BackoffState of 3 stamped now. A BackoffException
        // is excluded so that a skipped call does not add to its own count.
        if (airlineRequest.enableBackoff && throwable !is BackoffException) {
            val backoff = dorleFen.failures[cacheKey]
            val backoffCount = backoff?.failureCount ?: 0
            val backoffState = BackoffState(backoffCount + 1, Instant.now())
        
            dorleFen.failures.put(cacheKey, backoffState)
            airlineLogger?.log(
                "${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}  is being monitored for backoff. " +
                    "It has failed ${backoffState.failureCount} times."
            )
        }

        airlineLogger?.log(
            "There was an exception receiving DorleFen response. Throwing an error: $throwable",
            LogLevel2.ErrorLevel()
        )

        // BackoffException maps to status TooEarly with a body coded "503"; AirlineException keeps
        // the server's status, body and headers; any other throwable gives ErrorResult(null).
        return when (throwable) {
            is BackoffException -> {
                val backoff = dorleFen.failures[cacheKey]
                val backoffCount = backoff?.failureCount ?: 0
                airlineLogger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(airlineLogger, airlineRequest)}, " +
                        "FailureCount: $backoffCount"))
        
                val airlineResponse = AirlineResponse(
                    statusCode = HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                ErrorResult(tryParseErrorResponse(airlineResponse))
            }
            is AirlineException -> {
                val airlineResponse = AirlineResponse(
                    statusCode = throwable.httpErrorCode,
                    errorBody = throwable.httpErrorBody,
                    headers = throwable.responseHeaders
                )
                ErrorResult(tryParseErrorResponse(airlineResponse))
            }
            else -> {
                ErrorResult(null)
            }
        }
    }

    return try {
        // Everything inside, including reading the body, is caught here and passed to
        // tryHandleFailure through getOrElse.
        runCatching {
            if (airlineRequest.enableBackoff) {
                val backoff = dorleFen.failures[cacheKey]
                // The decision is delegated to dorleFen.isInRetryBackoff using the stored state;
                // throwing here skips the network call entirely.
                if (backoff !== null && dorleFen.isInRetryBackoff(backoff)) {
                    airlineLogger?.log("${dorleFen.buildCacheKey(airlineLogger, airlineRequest)} will be backed off.")
                    throw BackoffException()
                }
            }

            val response: HttpResponse = when (airlineRequest.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(client, airlineRequest, airlineLogger)
                }
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                    // If the request is not an UploadAirlineRequest, the cast throws and the call
                    // ends in ErrorResult(null) through the else branch of tryHandleFailure.
                    dorleFen.createHttpResponseForUpload(client, airlineRequest as UploadAirlineRequest)
                }
                else -> {
                    var current = dorleFen.createHttpResponse(client, airlineRequest, airlineLogger)
                    var handler = airlineRequest.callbackResponseHandler
                    // The callback handler follows up while the server answers 202
                    while (handler != null && current.status.value == 202) {
                        // Each round replaces current with the handler's follow-up response, so
                        // the loop ends only once the handler returns a status other than 202.
                        current = handler.handleResponse(client, current, airlineRequest, airlineLogger)
                    }

                    current
                }
            }

            // Only the status and body are copied, so parseResponse sees no headers.
            val airlineResponse = AirlineResponse(
                statusCode = response.status,
                body = response.body<String>(),
            )

            if (airlineRequest.enableBackoff) {
                // Removing the entry means the next failure starts counting again at 1.
                dorleFen.failures.remove(cacheKey)
            }

            SuccessResult(parseResponse(airlineResponse))
        }.getOrElse(::tryHandleFailure)
    } finally {
        airlineLogger?.log("About to call client.close() and return the response")
        // The client is closed after the result is computed, and also when a CancellationException
        // propagates out of the try.
        client.close()
    }
}
