/*
 * Submits an SMS target for a Ping authentication flow through the DorleFen networking layer and
 * turns the outcome into an ApiResult. When brownout is enabled it returns a fixed PingError
 * without sending anything. Otherwise it consults a per-cache-key failure map to refuse calls
 * under backoff, sends the request by content type, and follows 202 responses through a callback
 * handler. A success clears the key's failure entry, and any other failure except a backoff
 * refusal raises its count. The HTTP client is closed in a finally block on every path after it is
 * created.
 */
package com.cynorix.mobile.android.core.domain.authentication

import android.util.Log
import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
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
import com.cynorix.mobile.android.core.domain.authentication.request.SmsTargetRequest
import com.cynorix.mobile.android.core.domain.authentication.response.PingAuthenticationApiResponse
import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpStatusCode
import java.time.Instant
import kotlinx.coroutines.CancellationException
import logging.LogLevel

/**
 * Returns SuccessResult with the parsed body, ErrorResult with a parsed PingError, or
 * ErrorResult(null) when no error body parses; coroutine cancellation is rethrown rather than
 * wrapped.
 */
suspend fun PingAuthenticationApiDataSource.submitSmsTargetBlock(
    flowID: String,
    smsTargetRequest: SmsTargetRequest
): ApiResult<PingAuthenticationApiResponse, PingError> {
    // The failures map and helpers reached through this reference are read and written by every
    // call that uses DorleFen, so backoff state persists between calls.
    val dorleFen= DorleFen
    val request =
        AuthenticationActionsAirlineRequest(
            flowID, "submitSmsTarget",
            smsTargetRequest
        )

    // The logger may be null when the domain is not registered; every later use is null-safe.
    val logger: AirlineLogger? = dorleFen.domains[request.domainIdentifier.value]
    logger?.log(
        "DorleFen initialized with domain: " + logger.domain,
        LogLevel.InfoLevel()
    )

// Cache policy is read but not applied
    request.cachePolicy

// Brown-out Check
    if (request.enableAPIBrownout) {
        // This return happens before any HTTP client is created, so nothing needs closing on this
        // path.
        logger?.logException(BrownoutException(request.endpoint + " is not available due to Brownout."))
        val brownResponse = AirlineResponse(
            HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
        )
        // If the fixed body fails to parse, brownError is null and the caller gets
        // ErrorResult(null).
        val brownError = brownResponse.errorBody?.let { brownBody ->
            try {
                GsonFactory.createGson().fromJson(brownBody, PingError::class.java)
            } catch (e: Exception) {
                Log.e(brownResponse.tag, "There was an exception parsing GSON Model. Message:\t" + e.message)
                null
            }
        }
        return ErrorResult(brownError)
    }

    // Client creation needs a non-null logger, so a default AirlineLogger stands in when the
    // domain lookup found none.
    val client = dorleFen.createHttpClient(request, logger ?: AirlineLogger())
    // This key indexes the shared failures map, so requests that produce the same key share one
    // backoff record.
    val cacheKey: String = dorleFen.getCacheKey(logger, request)
    return try {

// Backoff Check
        try {
            if (request.enableBackoff) {
                val backoffState: BackoffState? = dorleFen.failures[cacheKey]
                // A request is refused only when an entry exists and isInRetryBackoff judges it
                // still inside its wait; a key with no recorded failures is always sent.
                if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                    logger?.log(
                        dorleFen.buildCacheKey(logger, request) + " will be backed off.",
                        LogLevel.InfoLevel()
                    )
                    // Thrown so control reaches the catch below, which does not count the refusal
                    // as a new failure.
                    throw BackoffException()
                }
            }
            val response: HttpResponse = when (request.contentType) {
                ContentType.FORM_URL_ENCODED -> {
                    dorleFen.createHttpResponseForFormUrlEncoded(client, request, logger)
                }
                // These content types require the request to be an UploadAirlineRequest; otherwise
                // the cast throws and the catch below returns ErrorResult(null).
                ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {

                    // Upload request
                    dorleFen.createHttpResponseForUpload(client, request as UploadAirlineRequest)
                }
                else -> {
                    // Regular request
                    var regularResponse = dorleFen.createHttpResponse(client, request, logger)
                    val callbackResponseHandler: CallbackResponseHandler? =
                        request.callbackResponseHandler
                    if (null != callbackResponseHandler) {
                        // There is no iteration limit, so the handler must eventually return a
                        // status other than 202 for this loop to end.
                        while (HttpStatusCode.Accepted.value == regularResponse.status.value) {
                            // 202 Accepted responses are handed to the callback handler
                            // until a final response arrives
                            regularResponse = callbackResponseHandler.handleResponse(
                                client,
                                regularResponse,
                                request,
                                logger
                            )
                        }
                    }
                    regularResponse
                }
            }
            val responseStatus = response.status
            // The body is read as text here, before any parsing, so parsing happens from the
            // stored string.
            val responseBodyAsText: String = response.body()

            // Pass this raw data into the AirlineResponse builder
            val airlineResponse = AirlineResponse(
                responseStatus, responseBodyAsText
            )

            if (request.enableBackoff) {
                // A completed call resets backoff for this key, so the next failure starts again
                // at count 1.
                dorleFen.failures.remove(cacheKey)
            }
            // An exception from parsing here also reaches the catch and, with backoff enabled,
            // counts as a failure.
            SuccessResult(airlineResponse.parseBody<PingAuthenticationApiResponse>())
        }
        catch (e: Throwable)
        {
            // Rethrown before the failure bookkeeping, so a cancelled call never raises the count;
            // the finally block still closes the client.
            if (e is CancellationException) throw e
            if (request.enableBackoff && e !is BackoffException) {
                var backoffState = dorleFen.failures[cacheKey]
                // With a stored count of 2 the new entry holds 3 and the current time; with no
                // entry it holds 1.
                val failureCount = if (backoffState != null) backoffState.failureCount else 0
                backoffState = BackoffState(failureCount + 1, Instant.now())
                dorleFen.failures[cacheKey] = backoffState
                logger?.log(
                    dorleFen.buildCacheKey(logger, request) + "  is being monitored for backoff. It has failed " + backoffState.failureCount + " times.",
                    LogLevel.InfoLevel()
                )
            }
            logger?.log(
                "There was an exception receiving DorleFen response. Throwing an error: $e",
                LogLevel.ErrorLevel()
            )

            //Backoff Exception
            if (e is BackoffException) {
                // The count is only read here, not raised, because the request was never sent.
                val backoffState: BackoffState? = dorleFen.failures[cacheKey]
                val failureCount = if (backoffState != null) backoffState.failureCount else 0
                logger?.logException(
                    BackoffException(
                        "URL: " + dorleFen.buildCacheKey(
                            logger,
                            request
                        ) + ", FailureCount: " + failureCount
                    )
                )
                // A refusal is reported as HTTP 425 Too Early, while its body carries the same
                // errorCode 503 as the brownout path.
                val backoffResponse = AirlineResponse(
                    HttpStatusCode.TooEarly,
                    errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}"
                )
                val backoffError = backoffResponse.errorBody?.let { backoffBody ->
                    try {
                        GsonFactory.createGson()
                            .fromJson(backoffBody, PingError::class.java)
                    } catch (parseException: Exception) {
                        Log.e(backoffResponse.tag, "There was an exception parsing GSON Model. Message:\t" + parseException.message)
                        null
                    }
                }
                ErrorResult(backoffError)
            } else {

                //AirlineException
                if (e !is AirlineException) {
                    // Exceptions that are not AirlineException carry no response body, so no
                    // PingError can be built; the finally block still runs on this early return.
                    return ErrorResult(null)
                }
                // The status, body and headers come from the AirlineException, so the caller sees
                // the server's own error payload when it parses.
                val airlineResponse = AirlineResponse(
                    e.httpErrorCode, errorBody = e.httpErrorBody, headers = e.responseHeaders
                )
                val airlineError = airlineResponse.errorBody?.let { errorBody ->
                    try {
                        GsonFactory.createGson().fromJson(errorBody, PingError::class.java)
                    } catch (parseException: Exception) {
                        Log.e(airlineResponse.tag, "There was an exception parsing GSON Model. Message:\t" + parseException.message)
                        null
                    }
                }
                ErrorResult(airlineError)
            }
        }
    } finally {
        logger?.log(
            "About to call client.close() and return the response",
            LogLevel.InfoLevel()
        )
        // Runs for every outcome after client creation, including the early return of
        // ErrorResult(null) above.
        client.close()
    }

}
