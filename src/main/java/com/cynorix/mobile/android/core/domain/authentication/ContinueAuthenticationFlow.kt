/*
 * Sends one "continueAuthentication" request for a flow id through the DorleFen client and turns
 * the outcome into a success or error result. continueAuthenticationFlow returns a canned 503
 * error when brownout is on. Otherwise it refuses the call while a backoff record still blocks it,
 * picks the send method by content type, and counts failures in dorleFen.failures under the
 * request's cache key so later calls can back off. parseResponse decodes success bodies with Gson,
 * or wraps them raw when a ResponseBody is asked for, and parsePingError decodes error bodies into
 * PingError.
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
import io.ktor.client.call.body
import io.ktor.http.HttpStatusCode
import logging.LogLevel
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import java.time.Instant
import kotlinx.coroutines.CancellationException

/**
 * Every Throwable except cancellation is turned into an ErrorResult. Cancellation is rethrown to
 * the caller.
 */
suspend fun continueAuthenticationFlow(flowId: String): ApiResult<PingAuthenticationApiResponse, PingError?> {

    val dorleFen = DorleFen

    val request = AuthenticationActionsAirlineRequest(
        flowId,
        "continueAuthentication",
    )

    val logger = dorleFen.domains[request.domainIdentifier.value]
    logger?.log("DorleFen initialized with domain: ${logger.domain}", LogLevel.InfoLevel())

    val cachePolicy = request.cachePolicy
    // This check runs before the HTTP client is created, so this early return leaves nothing to
    // close; the fixed body is parsed into a PingError like any server error.
    if (request.enableAPIBrownout) {
        logger?.logException(BrownoutException("${request.endpoint} is not available due to Brownout."))
        val airlineResponse = AirlineResponse(
            statusCode = HttpStatusCode.ServiceUnavailable,
            errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
        )
        return ErrorResult(parsePingError(airlineResponse))
    }

    val httpClient = dorleFen.createHttpClient(request, logger ?: AirlineLogger())
    // The same key is used for the backoff lookup, for clearing on success and for counting
    // failures, so all three touch the same entry.
    val cacheKey = dorleFen.getCacheKey(logger, request)

    try {

        if (request.enableBackoff) {
            val backoffState = dorleFen.failures[cacheKey]
            // An entry alone does not block the call; isInRetryBackoff decides whether the
            // recorded state still applies.
            if (backoffState != null && dorleFen.isInRetryBackoff(backoffState)) {
                logger?.log("${dorleFen.buildCacheKey(logger, request)} will be backed off.", LogLevel.InfoLevel())
                // Throwing sends control to the catch block, where a BackoffException does not add
                // to the failure count and becomes a TooEarly error result.
                throw BackoffException()
            }
        }

        val httpResponse = when (request.contentType) {
            ContentType.FORM_URL_ENCODED -> dorleFen.createHttpResponseForFormUrlEncoded(httpClient, request, logger)
            ContentType.PNG, ContentType.JPEG, ContentType.PDF -> {
                val uploadAirlineRequest = request as UploadAirlineRequest
                dorleFen.createHttpResponseForUpload(httpClient, uploadAirlineRequest)
            }
            else -> {
                var httpResponse = dorleFen.createHttpResponse(httpClient, request, logger)
                val callbackResponseHandler = request.callbackResponseHandler
                if (callbackResponseHandler != null) {
                    // Accepted (202) responses are handed back to the handler until a final status arrives.
                    while (httpResponse.status.value == 202) {
                        httpResponse = callbackResponseHandler.handleResponse(httpClient, httpResponse, request, logger)
                    }
                }
                httpResponse
            }
        }

        // The body is read as text whatever the status, so any response that gets here without an
        // exception becomes a SuccessResult, even if parsing later yields null.
        val clientResponse = AirlineResponse(
            statusCode = httpResponse.status,
            body = httpResponse.call.body<String>(),
        )
        if (request.enableBackoff) {
            // On success the failure record is dropped, so the next failure starts counting again
            // from one.
            dorleFen.failures.remove(cacheKey)
        }
        return SuccessResult(parseResponse<PingAuthenticationApiResponse>(clientResponse))
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        if (request.enableBackoff && e !is BackoffException) {
            // With no entry the count becomes 0 + 1 = 1; a second failure reads 1 and stores 2,
            // each time with the current instant.
            val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
            val backoffState = BackoffState(failureCount + 1, Instant.now())
            dorleFen.failures[cacheKey] = backoffState
            logger?.log("${dorleFen.buildCacheKey(logger, request)}  is being monitored for backoff. It has failed ${backoffState.failureCount} times.", LogLevel.InfoLevel())
        }

        logger?.log("There was an exception receiving DorleFen response. Throwing an error: $e", LogLevel.ErrorLevel())
        return if (e is BackoffException) {
            // The count is only read here, because backed-off calls are not counted as failures.
            val failureCount = dorleFen.failures[cacheKey]?.failureCount ?: 0
            logger?.logException(BackoffException("URL: ${dorleFen.buildCacheKey(logger, request)}, FailureCount: $failureCount"))
            val airlineResponse = AirlineResponse(
                statusCode = HttpStatusCode.TooEarly,
                errorBody = "{\"errorCode\":\"503\", \"errorMessage\":\"Sorry, the app is having technical difficulties. Please try again.\"}",
            )
            ErrorResult(parsePingError(airlineResponse))
        } else {
            // Only AirlineException carries a status, body and headers to build an error from; any
            // other failure returns ErrorResult(null) with no details.
            if (e is AirlineException) {
                val airlineResponse = AirlineResponse(
                    statusCode = e.httpErrorCode,
                    errorBody = e.httpErrorBody,
                    headers = e.responseHeaders
                )
                ErrorResult(parsePingError(airlineResponse))
            } else {
                ErrorResult(null)
            }
        }
    } finally {
        logger?.log("About to call client.close() and return the response", LogLevel.InfoLevel())
        // This runs after the return value has been computed and also when cancellation is
        // rethrown, so the client is closed on every exit once it exists.
        httpClient.close()
    }
}

/**
 * Returns null when the body is null or Gson cannot parse it; T must be reified so its class can
 * be compared and passed to Gson.
 */
inline fun <reified T : Any> parseResponse(clientResponse: AirlineResponse): T? {
    val content = clientResponse.body ?: return null
    // A raw ResponseBody is built directly instead of going through Gson.
    if (T::class == ResponseBody::class) {
        val mediaType = clientResponse.headers?.get("content-type")?.toMediaTypeOrNull()
        return content.toResponseBody(mediaType) as T
    }
    return try {
        GsonFactory.createGson().fromJson(content, T::class.java)
    } catch (e: Exception) {
        Log.e(clientResponse.tag, "There was an exception parsing GSON Model. Message:\t${e.message}")
        null
    }
}

/**
 * Yields null when there is no error body or when it is not valid PingError JSON, and logs the
 * parse error in the second case.
 */
private fun parsePingError(clientResponse: AirlineResponse) =
    clientResponse.errorBody?.let {
        try {
            GsonFactory.createGson().fromJson(it, PingError::class.java)
        } catch (e: Exception) {
            Log.e(clientResponse.tag,"There was an exception parsing GSON Model. Message:\t${e.message}")
            null
        }
    }
